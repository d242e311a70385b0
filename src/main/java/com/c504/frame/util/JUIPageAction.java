/*
 * Base action for paged lists: after construction it fills a Page with page number, page size and
 * a relative URL from the request, and exposes the Page as "page" in JSON output and to the page
 * tags.
 */
package com.c504.frame.util;

import com.googlecode.jsonplugin.annotations.JSON;

import javax.annotation.PostConstruct;

public class JUIPageAction extends BasicAction {

	protected Page page = new Page();// 当前页对象
	private String pageNum;//当前页
	
	/**
	 * A missing pageNum or "0" gives page 1 and a missing numPerPage gives 25; non-numeric values
	 * throw NumberFormatException. Example: URI "/app/pages/user/list.do" with context "/app"
	 * becomes "../user/list.do".
	 */
	@PostConstruct
	protected void initAction() {
		this.pageNum = super.getRequest().getParameter("pageNum");
		
		if(pageNum!=null && !pageNum.equals("0")){
			page.setPageNo(Integer.parseInt(pageNum));
		}else{
			page.setPageNo(1);
		}
		
		String numPerPage = super.getRequest().getParameter("numPerPage");
		if(numPerPage==null){
			page.setPageSize(25);
		}else{
			page.setPageSize(Integer.parseInt(numPerPage));
		}
		String url = getRequest().getRequestURI();
		String ctxPath = getRequest().getContextPath();
		// 将请求路径中的/pages前缀转为相对路径
		if (ctxPath.equals("/")){
			page.setUrl(url.replace("/pages", ".."));
		}else{
			page.setUrl(url.replace(ctxPath + "/pages", "..")); 
		}
	}
	
	@JSON(serialize = true, name = "page")
	public Page getPage() {
		return page;
	}
	public void setPage(Page page) {
		this.page = page;
	}
	
}
