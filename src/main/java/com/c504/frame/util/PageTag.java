/*
 * JSP tag for the pager: it stores the tag attributes and hands them to a PageComponent built for
 * the chosen page name.
 */
package com.c504.frame.util;

import com.opensymphony.xwork2.util.ValueStack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.components.Component;
import org.apache.struts2.views.jsp.ui.AbstractUITag;

/**
 * <b>功能：</b>分页标签<br>
 */
public class PageTag extends AbstractUITag {
	private String url;
	private String table;
	private String hideIndexes;
	/**
	 * Defaults to "true" when the attribute is absent.
	 */
	private String showPageSize = "true";
	private String pageName;

	public Component getBean(ValueStack stack, HttpServletRequest request, HttpServletResponse response) {
		// A blank or missing pageName falls back to "page", the same value-stack name the
		// three-argument PageComponent constructor uses.
		if (pageName != null && !pageName.trim().equals(""))
			return new PageComponent(stack, request, response, pageName);
		else
			return new PageComponent(stack, request, response, "page");
	}

	protected void populateParams() {
		super.populateParams();
		// pageName is not copied here because it already went into the constructor; the other
		// attributes are set after getBean and before the component renders.
		PageComponent pageComponent = (PageComponent) component;
		pageComponent.setUrl(url);
		pageComponent.setTable(table);
		pageComponent.setShowPageSize(showPageSize);
		pageComponent.setHideIndexes(hideIndexes);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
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

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

}
