/*
 * JSP tag that creates a MyMail component and copies its address attribute into it.
 */
package com.c504.frame.util;

import com.opensymphony.xwork2.util.ValueStack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.components.Component;
import org.apache.struts2.views.jsp.ui.AbstractUITag;

public class MyMailTag extends AbstractUITag {
	private String address;

	@Override
	public Component getBean(ValueStack stack, HttpServletRequest req, HttpServletResponse res) {
		return new MyMail(stack, req, res);
	}

	protected void populateParams() {
		super.populateParams();

		// Struts calls populateParams after getBean, so component is the MyMail created there.
		MyMail mymail = (MyMail) component;
		mymail.setAddress(address);
	}
	

	public void setAddress(String address) {
		this.address = address;
	}
}
