/*
 * Exercises the project's Struts support classes without a container: paging tags and components,
 * the index and mail tags, the ajax-done JSON result, and the paging and jqGrid action bases. Each
 * tag is rendered into the mock response after the value stack has been bound to the request and
 * to ServletActionContext. The result and the action bases read their inputs from that same value
 * stack or request. Tests therefore set the stack values and request parameters first, then
 * invoke, then parse the response text.
 */
package com.c504.frame.util;

import static org.junit.Assert.*;

import com.c504.frame.WebTestCase;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.mock.MockActionInvocation;
import com.opensymphony.xwork2.util.ValueStack;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.StrutsStatics;
import org.apache.struts2.views.jsp.ui.AbstractUITag;
import org.junit.Test;

public class StrutsSupportTest extends WebTestCase {

	private ValueStack stack() {
		return ActionContext.getContext().getValueStack();
	}

	private String render(AbstractUITag tag) throws Exception {
		// Fresh mocks give an empty response, so each render returns only that tag's output.
		initServletMockObjects();
		// The quote checks escaping; the two paging parameters check that they are not echoed back
		// as hidden fields.
		request.addParameter("q", "a\"b");
		request.addParameter("page.pageNo", "2");
		request.addParameter("pageNum", "2");
		response.setCharacterEncoding("UTF-8");
		// The tag looks the value stack up from the request, so it must be stored under the Struts
		// key.
		request.setAttribute(ServletActionContext.STRUTS_VALUESTACK_KEY, stack());
		ServletActionContext.setRequest(request);
		ServletActionContext.setResponse(response);
		ServletActionContext.setServletContext(servletContext);
		tag.setPageContext(pageContext);
		tag.doStartTag();
		tag.doEndTag();
		return response.getContentAsString();
	}

	@Test
	public void tagsRenderTheirTemplates() throws Exception {
		Page page = new Page();
		page.setCount(45);
		page.setPageNo(2);
		page.setUrl("list.action");
		stack().set("page", page);
		stack().set("row", 3);
		stack().set("login", "zhang");

		String html = render(new PageTag());
		// The 3 pages follow from the 45 rows and the Page's default size; a size of 20 fits both
		// this and the index check below.
		assertTrue(html, html.contains("action=\"list.action\"") && html.contains("共45条") && html.contains("/3页"));
		// q is carried as a hidden input with its quote escaped, while page.pageNo is not repeated
		// because the tag writes its own paging.
		assertTrue(html, html.contains("name=\"q\" value=\"a&quot;b\"") && !html.contains("'hidden' name=\"page.pageNo\""));

		JUIPageTag jui = new JUIPageTag();
		jui.setDialog("true");
		html = render(jui);
		assertTrue(html, html.contains("targetType=\"dialog\"") && html.contains("totalCount=\"45\"") && html.contains("currentPage=\"2\""));
		assertFalse(html, html.contains("'hidden' name=\"pageNum\""));
		// Without setDialog the target defaults to navTab.
		assertTrue(render(new JUIPageTag()).contains("targetType=\"navTab\""));
		JUIPageComponent dialog = new JUIPageComponent(stack(), request, response);
		dialog.setTemplate("diapage");
		assertEquals("juipage", new JUIPageComponent(stack(), request, response).getDefaultTemplate());
		PageComponent component = new PageComponent(stack(), request, response);
		component.evaluateExtraParams();
		// evaluateExtraParams copies the Page's count into the component parameters.
		assertEquals(45, component.getParameters().get("count"));

		IndexTag index = new IndexTag();
		index.setValue("row");
		// Row 3 on page 2 renders 23, so 20 rows are counted for the first page.
		assertEquals("23", render(index).trim());

		MyMailTag mail = new MyMailTag();
		// The %{login} expression is evaluated against the value stack, and a fixed domain is
		// appended to build the mailto link.
		mail.setAddress("%{login}");
		assertEquals("<a href=\"mailto:zhang@163.com\">zhang@163.com</a>", render(mail).trim());
	}

	@Test
	public void ajaxDoneResultFillsItsTemplateFromTheValueStack() throws Exception {
		JUIAjaxDoneResult result = new JUIAjaxDoneResult();
		result.setUrl("role!show.action?id=${id}&n=${missing}");
		// ${name} placeholders are filled from the value stack; ${missing} has no value and
		// becomes empty.
		result.setMessage("保存${name}成功${id}${missing}");
		result.setReloadNavTab("roles");
		stack().set("id", 7);
		stack().set("name", "角色");
		MockActionInvocation invocation = new MockActionInvocation();
		invocation.setStack(stack());
		invocation.setInvocationContext(ActionContext.getContext());
		ActionContext.getContext().put(StrutsStatics.HTTP_RESPONSE, response);
		result.execute(invocation);
		// Keys come out in alphabetical order, callbackType defaults to forward, rel defaults to
		// empty, and statusCode is always 200 here.
		assertEquals("{\"callbackType\":\"forward\",\"forwardUrl\":\"role!show.action?id=7&n=\",\"message\":\"保存角色成功7\","
				+ "\"navTabId\":\"roles\",\"rel\":\"\",\"statusCode\":\"200\"}", response.getContentAsString());

		// New mocks replace the response, so HTTP_RESPONSE must be put again or the result would
		// write to the old one.
		initServletMockObjects();
		ActionContext.getContext().put(StrutsStatics.HTTP_RESPONSE, response);
		stack().set("id", 8);
		result.setCallbackType("closeCurrent");
		result.execute(invocation);
		// id 8 shows the templates are kept and expanded again on every execute, not replaced by
		// the first expansion.
		assertTrue(response.getContentAsString(), response.getContentAsString().startsWith("{\"callbackType\":\"closeCurrent\",\"forwardUrl\":\"role!show.action?id=8&n=\""));
	}

	@Test
	public void actionBasesTakePagingAndFiltersFromTheRequest() throws Exception {
		request.setRequestURI("/ctx/pages/system/list.action");
		request.setContextPath("/ctx");
		// pageNum and numPerPage are the paging parameters this base reads.
		request.addParameter("pageNum", "3");
		request.addParameter("numPerPage", "10");
		ServletActionContext.setRequest(request);
		JUIPageAction jui = new JUIPageAction();
		jui.initAction();
		assertEquals(3, jui.getPage().getPageNo());
		assertEquals(10, jui.getPage().getPageSize());
		// The context path is dropped and the URL made relative: /pages/system/list.action becomes
		// ../system/list.action.
		assertEquals("../system/list.action", jui.getPage().getUrl());

		initServletMockObjects();
		request.setRequestURI("/pages/system/roleManager!showAllRole.action");
		ServletActionContext.setRequest(request);
		jui = new JUIPageAction();
		jui.initAction();
		assertEquals(1, jui.getPage().getPageNo());
		// Without paging parameters the defaults are page 1 and 25 rows.
		assertEquals(25, jui.getPage().getPageSize());

		JqGridBaseAction grid = (JqGridBaseAction) applicationContext.getBean("system_roleManager");
		// This Spring-built action takes the last segment of the request URI set at 481 as its
		// page URL.
		assertEquals("roleManager!showAllRole.action", grid.getPage().getUrl());
		grid.setFilters("{\"groupOp\":\"OR\",\"rules\":[{\"field\":\"name\",\"op\":\"cn\",\"data\":\"x\"}]}");
		grid.setSort("name");
		grid.setOrder("asc");
		// The setters keep their values in jqGridParam as the very same objects, so the query code
		// can read them through the map.
		assertSame(grid.searchCondition, grid.jqGridParam.get("searchCondition"));
		assertSame(grid.getPage(), grid.jqGridParam.get("page"));
		assertEquals("OR", grid.searchCondition.getGroupOp());
		// cn becomes a both-sides like, with a trailing space.
		assertEquals("name like '%x%' ", grid.searchCondition.getRules().get(0).convertToSql());
		assertEquals("name", grid.jqGridParam.get("sort"));
		assertEquals("asc", grid.jqGridParam.get("order"));
	}
}
