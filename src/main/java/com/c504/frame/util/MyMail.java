/*
 * Struts UI component for the "mymail" template. It takes an address attribute, appends a fixed
 * mail domain, and passes the value, evaluated against the value stack, to the template as the
 * address parameter.
 */
package com.c504.frame.util;

import com.opensymphony.xwork2.util.ValueStack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.components.UIBean;
import org.apache.struts2.views.annotations.StrutsTagAttribute;

public class MyMail extends UIBean {
	public static final String TEMPLATE_NAME = "mymail";
	private String address;

	public MyMail(ValueStack stack, HttpServletRequest request, HttpServletResponse response) {
		super(stack, request, response);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.struts2.components.UIBean#getDefaultTemplate()
	 */
	@Override
	protected String getDefaultTemplate() {
		return TEMPLATE_NAME;
	}

	@StrutsTagAttribute(description = "address property", type = "String")
	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	protected void evaluateExtraParams() {
		super.evaluateExtraParams();
		if (address != null) {
			// The suffix is added before findString, so the domain is part of the evaluated
			// expression; without an address no parameter is set.
			address = address + "@163.com";
			addParameter("address", findString(address));
		}

	}

}
