/*
 * Struts UI component that renders the "page" pager template. At construction it looks up the Page
 * under pageName on the value stack and keeps the request parameter map. evaluateExtraParams then
 * passes the page numbers, total page count, target url and table options to the template, along
 * with the other request parameters as escaped hidden inputs. The pageName prefix lets several
 * pagers on one view keep their own fields apart.
 */
package com.c504.frame.util;

import com.opensymphony.xwork2.util.ValueStack;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.components.UIBean;

/**
 * <b>功能：</b>自定义分页组件 <br>
 */
public class PageComponent extends UIBean {
	/**
	 * jsp模板名称
	 */
	private static final String TEMPLATE_NAME = "page";

	/**
	 * 分页结果集
	 */
	private Page page;

	/**
	 * 访问url
	 */
	private String url;

	/**
	 * 表id
	 */
	private String table;

	/**
	 * 需要隐藏的列索引
	 */
	private String hideIndexes;

	/**
	 * 是否显示分页下拉框
	 */
	private String showPageSize;

	// 分页的名称
	private String pageName;

	// 当前页面的所有参数
	@SuppressWarnings("rawtypes")
	private Map paramsMap;

	/**
	 * <b>功能：</b>构造函数 <br>
	 */
	@SuppressWarnings("unchecked")
	public PageComponent(ValueStack stack, HttpServletRequest request, HttpServletResponse response) {
		super(stack, request, response);
		setPageName("page");
		// The value stack must hold a Page under this name; a missing one leaves page null, and
		// evaluateExtraParams then fails on its first use.
		page = (Page) stack.findValue(getPageName());
		// 获取请求的所有参数，为了组成一个统一的table的分页DIV
		paramsMap = request.getParameterMap();
	}

	/**
	 * <b>功能：</b>构造函数 <br>
	 */
	@SuppressWarnings("unchecked")
	public PageComponent(ValueStack stack, HttpServletRequest request, HttpServletResponse response, String pageName) {
		super(stack, request, response);
		setPageName(pageName);
		// Same lookup as above, under the name chosen by the tag.
		page = (Page) stack.findValue(getPageName());
		// 获取请求的所有参数，为了组成一个统一的table的分页DIV
		paramsMap = request.getParameterMap();
	}

	/**
	 * <b>功能：</b>返回模板名称 <br>
	 */
	@Override
	protected String getDefaultTemplate() {
		return TEMPLATE_NAME;
	}

	/**
	 * <b>功能：</b>向模板中放入参数 <br>
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void evaluateExtraParams() {
		super.evaluateExtraParams();
		// 放入参数，在模版中书写
		addParameter("showPageSize", showPageSize);
		addParameter("pageNo", page.getPageNo());
		addParameter("count", page.getCount());
		addParameter("pageSize", page.getPageSize());
		addParameter("pageAccess", page.getPageAccess() + "");
		addParameter("params", getParams(paramsMap));
		addParameter("pageName", pageName);
		// 计算出总页数
		if (page.getCount() == 0)
			addParameter("totalPage", "0");
		else
			addParameter("totalPage", page.getTotalPage());
		// url
		if (url != null && !url.equals("")) {
			// An explicit url attribute is evaluated against the value stack; otherwise the page's
			// own url, as PageAction records it, is used.
			addParameter("url", findString(url));
		} else {
			addParameter("url", page.getUrl());
		}
		// table
		if (table != null && !table.equals("")) {
			// hideIndexes is passed only together with a table id.
			addParameter("table", table);
			addParameter("hideIndexes", hideIndexes);
		}
	}

	/**
	 * <b>功能：</b>把请求参数拼接为隐藏域<br>
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private String getParams(Map requestParams) {
		StringBuffer paramsStr = new StringBuffer("");
		Map.Entry entry = null;

		Iterator iterator = requestParams.entrySet().iterator();

		while (iterator.hasNext()) {
			// Parameters whose names start with pageName plus a dot belong to this pager and are
			// left out. With pageName "page", page.pageNo=2 is skipped while name=x becomes a
			// hidden input. Only the first value of a multi-valued parameter is kept.
			entry = (Map.Entry) iterator.next();
			// 多个分页条的时候只取需要在分页条中用到的参数
			if (!entry.getKey().toString().startsWith(pageName + ".")) {
				paramsStr.append("<input type='hidden' name=\"" + escapeHtml(entry.getKey().toString()) + "\" value=\""
						+ escapeHtml(((String[]) entry.getValue())[0]) + "\"/>");
			}
		}
		return paramsStr.toString();
	}

	// 转义HTML特殊字符
	private static String escapeHtml(String text) {
		// & is replaced first so that the entities added after it are not escaped again; a null
		// text turns into "null".
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	// ----------------------------- setting ----------------------------------

	/**
	 * <b>功能：</b>设置访问url <br>
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * <b>功能：</b>设置表id <br>
	 */
	public void setTable(String table) {
		this.table = table;
	}

	/**
	 * <b>功能：</b>设置需要隐藏的列索引 <br>
	 */
	public void setHideIndexes(String hideIndexes) {
		this.hideIndexes = hideIndexes;
	}

	/**
	 * <b>功能：</b>设置是否显示分页下拉框 <br>
	 */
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
