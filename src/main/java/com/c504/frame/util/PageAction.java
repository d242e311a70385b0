/*
 * Base action that holds the Page for list views and, after construction, records the last path
 * segment of the request URI in it as the paging url.
 */
package com.c504.frame.util;

import com.googlecode.jsonplugin.annotations.JSON;

import javax.annotation.PostConstruct;

/**
 *<b>功能：</b> 分页action基类<br>
 */
public class PageAction extends BasicAction {
	protected Page page=new Page();

	@PostConstruct
	protected void initAction() {
		//request里获取uri
		String uri = getRequest().getRequestURI();
		// For a URI ending in "/user/list.action" the url becomes "list.action".
		page.setUrl(uri.substring(uri.lastIndexOf("/") + 1));
	}

	/**
	 *<b>功能：</b>获取Page<br>
	 */
	@JSON(serialize = true, name = "page")
	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
