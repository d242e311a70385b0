/*
 * Paging control for JUI tables. It reads a Page from the value stack under a page name, adds page
 * number, page size, row count, total pages and URL as template parameters, and turns the other
 * request parameters into hidden inputs so that filters are sent again on each page change. The
 * template is "juipage" unless setTemplate changes it.
 */
package com.c504.frame.util;

import com.opensymphony.xwork2.util.ValueStack;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.components.UIBean;

/**
 * JUI的分页标签组件
 * 
 */
public class JUIPageComponent extends UIBean {

	/**
	 * The template of this instance: "juipage", or what JUIPageTag sets on each use.
	 */
	private String templateName = "juipage";

	private Page page ; //当前页面的参数对象
	
	private String url  ; // 相对的url地址
	
	private String table; // 表格的id

	private String hideIndexes;// 隐藏列
	
	private String showPageSize;// 显示分页信息及每页数
	
	private String pageName;
	
	/**
	 * The raw request parameter map, whose values are String arrays; it is read in getParams.
	 */
	private Map paramsMap;
	
	public JUIPageComponent(ValueStack stack, HttpServletRequest request,
			HttpServletResponse response) {
		super(stack, request, response);
		this.setPageName("page");
		// The Page must already be on the stack when the component is built, because
		// evaluateExtraParams reads it without a null check.
		this.page = (Page) stack.findValue(getPageName());
		this.paramsMap = request.getParameterMap();
	}
	public JUIPageComponent(ValueStack stack, HttpServletRequest request,
			HttpServletResponse response,String pageName) {
		super(stack, request, response);
		this.setPageName(pageName);
		this.page = (Page) stack.findValue(getPageName());
		this.paramsMap = request.getParameterMap();
	}
	
	public void setTemplate(String name){
		templateName = name;
	}
	
	@Override
	protected String getDefaultTemplate() {
		return templateName;
	}

	@Override
	protected void evaluateExtraParams() {
		super.evaluateExtraParams();
		addParameter("showPageSize", this.showPageSize + "");
		addParameter("pageNo", this.page.getPageNo() + "");
		addParameter("count", this.page.getCount() + "");
		addParameter("pageSize", this.page.getPageSize() + "");
		addParameter("totalPage", this.page.getTotalPage() + "");
		addParameter("params", getParams(paramsMap));
		// This second totalPage entry replaces the one added above: "0" when there are no rows,
		// otherwise the value getTotalPage returns.
		if (page.getCount() == 0) {
			addParameter("totalPage", "0");
		} else {
			addParameter("totalPage", page.getTotalPage());
		}
		addParameter("url", page.getUrl());
		// hideIndexes is passed to the template only together with a non-empty table id.
		if (this.table != null && !this.table.equals("")) {
			addParameter("table", table);
			addParameter("hideIndexes", hideIndexes);
		}
	}

	// 将请求中除分页参数外的其它参数转为隐藏域，以便翻页时继续传递
	@SuppressWarnings("unchecked")
	private String getParams(Map requestParams) {
		StringBuffer paramsStr = new StringBuffer("");
		Map.Entry e = null;
		Iterator iterator = requestParams.entrySet().iterator();
		while (iterator.hasNext()) {
			e = (Map.Entry) iterator.next();
			if (e.getKey().toString().startsWith(pageName+".")
					||e.getKey().toString().equals("pageNum")
					||e.getKey().toString().equals("numPerPage")
					||e.getKey().toString().startsWith("status")
					||e.getKey().toString().startsWith("orderField")
					) {
				continue;
			}
			paramsStr.append("<input type='hidden' name=\""+ escapeHtml(e.getKey().toString())).append(
					"\" value=\""+ escapeHtml(((String[])e.getValue())[0]) + "\"/>");
		}
		return paramsStr.toString();
	}

	// 转义html属性值中的特殊字符
	private static String escapeHtml(String text) {
		// A null value is returned as null, and concatenation then writes it as "null".
		if (text == null) {
			return null;
		}
		// "&" is replaced first so that the ampersands in the entities added afterwards are not
		// escaped a second time.
		return text.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#39;")
				.replace("<", "&lt;").replace(">", "&gt;");
	}
	
	public void setUrl(String url) {
		this.url = url;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public void setHideIndexes(String hideIndexes) {
		this.hideIndexes = hideIndexes;
	}

	public void setShowPageSize(String showPageSize) {
		this.showPageSize = showPageSize;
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
