/*
 * JSP tag that creates an IndexComponent and hands it the index expression; the page object is
 * found on the value stack under pageName, or under "page" when no name is given.
 */
package com.c504.frame.util;

import com.opensymphony.xwork2.util.ValueStack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.components.Component;
import org.apache.struts2.views.jsp.ui.AbstractUITag;

public class IndexTag extends AbstractUITag {

	private String value;
	 
	private String pageName;
	/**
	 * A null or empty pageName selects the stack name "page"; otherwise the given name is used to
	 * look up the Page.
	 */
	public Component getBean(ValueStack stack, HttpServletRequest request,
			HttpServletResponse response) {
		if(pageName!=null&&!pageName.equals("")){
			return new IndexComponent(stack, request, response,pageName);
		}else{
			return new IndexComponent(stack, request, response,"page");
		}
	}
	
	/**
	 * The component has already looked up its Page in getBean; setting pageName here only records
	 * the name.
	 */
	protected void populateParams() {
		super.populateParams();
		
		IndexComponent indexComponent = (IndexComponent) component;
		indexComponent.setValue(value);
		if(pageName==null||pageName.equals("")){
			indexComponent.setPageName("page");
		}
	}

	public String getValue() {
		return value;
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
