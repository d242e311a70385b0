/*
 * Base class for Struts2 actions that also need the raw servlet objects. Struts hands in the
 * session map through setSession, while request, response, session and the Certificate are read on
 * demand from ServletActionContext for the current request.
 */
package com.c504.frame.util;

import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.interceptor.SessionAware;

/**
 * 定义此类用于实现struts同时也可以使用servlet相关对象
 * 
 */
public abstract class BasicAction implements SessionAware {
	@SuppressWarnings("unchecked")
	protected Map sessionMap = null;
	protected ServletContext servletContext = null;
	protected Certificate certificate = null;

	@SuppressWarnings("unchecked")
	public void setSession(Map<String, Object> session) {
		sessionMap = session;
	}

	protected HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

	/**
	 * Reads the Certificate stored under the "certificate" session attribute; getSession() creates
	 * a session if none exists, so the result is null rather than an error when no certificate was
	 * stored.
	 */
	public Certificate getCertificate() {
		return (Certificate) getRequest().getSession().getAttribute("certificate");
	}

	protected HttpSession getSession() {
		return getRequest().getSession();
	}

	protected HttpServletResponse getResponse() {
		return ServletActionContext.getResponse();
	}
}
