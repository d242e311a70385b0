/*
 * Renders a row number that runs on across pages: it adds the rows of all earlier pages to a
 * per-page index taken from the value stack and passes the sum to the "index" template.
 */
package com.c504.frame.util;

import com.opensymphony.xwork2.util.ValueStack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.components.UIBean;

public class IndexComponent extends UIBean{
	private final static String TEMPLATE_NAME = "index";
	
	private String value;

	private Page page;
	
	private String pageName;
	
	public IndexComponent(ValueStack stack, HttpServletRequest request,
			HttpServletResponse response) {
		super(stack, request, response);
		page = (Page) stack.findValue("page");
		
	}
	public IndexComponent(ValueStack stack, HttpServletRequest request,
			HttpServletResponse response,String pageName) {
		super(stack, request, response);
		this.page = (Page) stack.findValue(pageName);
	}
	/**
	 * value is an expression on the stack that must yield an integer string. Example: index 3 on
	 * page 2 with page size 25 gives 3 + (2-1)*25 = 28.
	 */
	protected void evaluateExtraParams() {
		int index=Integer.parseInt(this.getStack().findString(value));

		index+=(page.getPageNo()-1)*page.getPageSize();
		
		addParameter("index", index+"");
	}
	
	protected String getDefaultTemplate() {
		return TEMPLATE_NAME;
	}

	public void setValue(String value) {
		this.value = value;
	}
	/**
	 * @return the pageName
	 */
	public String getPageName() {
		return pageName;
	}
	/**
	 * @param pageName the pageName to set
	 */
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

}
