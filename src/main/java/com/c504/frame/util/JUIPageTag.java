/*
 * JSP tag for the JUI paging control. It creates a JUIPageComponent bound to the stack entry
 * "page", passes it url, showPageSize and hideIndexes, and picks the template from dialog.
 * showPageSize defaults to "true" and dialog defaults to "false".
 */
package com.c504.frame.util;

import com.opensymphony.xwork2.util.ValueStack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.components.Component;
import org.apache.struts2.views.jsp.ui.AbstractUITag;

public class JUIPageTag extends AbstractUITag {

	private String url; // 页面的url地址
	private String hideIndexes;// 隐藏列
	private String showPageSize="true";// 显示分页信息及每页数
	private String dialog="false";
	/* (non-Javadoc)
	 * @see org.apache.struts2.views.jsp.ui.AbstractUITag#getBean(com.opensymphony.xwork2.util.ValueStack, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public Component getBean(ValueStack stack, HttpServletRequest request,
			HttpServletResponse response) {
		// The stack name is always "page"; this tag has no setting to choose another.
		return new JUIPageComponent(stack, request, response,"page");
	}

	protected void populateParams() {
		super.populateParams();
		JUIPageComponent juiPageComponent = (JUIPageComponent) component;
		juiPageComponent.setUrl(this.url);
		juiPageComponent.setShowPageSize(this.showPageSize);
		juiPageComponent.setHideIndexes(this.hideIndexes);
		// dialog must be exactly "true" to use "diapage"; any other value gives "juipage".
		if(this.dialog.equals("true")){
			juiPageComponent.setTemplate("diapage");
		}else{
			juiPageComponent.setTemplate("juipage");
		}
	}
	
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getHideIndexes() {
		return hideIndexes;
	}

	public void setHideIndexes(String hideIndexes) {
		this.hideIndexes = hideIndexes;
	}

	public String getShowPageSize() {
		return showPageSize;
	}

	public void setShowPageSize(String showPageSize) {
		this.showPageSize = showPageSize;
	}

	/**
	 * @return the dialog
	 */
	public String getDialog() {
		return dialog;
	}

	/**
	 * @param dialog the dialog to set
	 */
	public void setDialog(String dialog) {
		this.dialog = dialog;
	}
	
}
