/*
 * Base for jqGrid list actions: it takes the grid's sort field, sort order and JSON filters from
 * the request and keeps them, with the search condition and the Page, in jqGridParam, the map
 * returned to the grid. Sort and order reach the map through their setters, while setFilters fills
 * searchCondition in place.
 */
package com.c504.frame.util;

import com.googlecode.jsonplugin.JSONPopulator;
import com.googlecode.jsonplugin.JSONUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

/**
 * <b>功能：</b>JQGRID基础类  <br>
 * <b>用法：</b>jqGridParam作为返回结果参数  <br>
 */
public abstract class JqGridBaseAction extends PageAction {
	protected String order;
	protected String sort;
	protected SearchCondition searchCondition;
	protected String filters;
	/**
	 * Initial capacity 4 matches the four keys it can hold: searchCondition, page, order and sort.
	 */
	protected Map<String, Object> jqGridParam = new HashMap<String, Object>(4);

	/**
	 * <b>功能：</b>获取排序方式 <br>
	 */
	public String getOrder() {
		return order;
	}

	/**
	 * <b>功能：</b>设置排序方式 <br>
	 */
	public void setOrder(String order) {
		jqGridParam.put("order", order);
		this.order = order;
	}

	/**
	 * <b>功能：</b>获取排序字段 <br>
	 * 
	 * @return String
	 */
	public String getSort() {
		return sort;
	}

	/**
	 * <b>功能：</b>设置排序字段 <br>
	 */
	public void setSort(String sort) {
		this.sort = sort;
		jqGridParam.put("sort", sort);
	}

	/**
	 * <b>功能：</b>设置过滤条件,构造 SearchCondition对象 <br>
	 */
	public void setFilters(String filters) throws Exception {
		this.filters = filters;
		// Null or blank filters leave searchCondition and the sort fields unchanged.
		if (filters == null || filters.trim().equals("")) {
			return;
		}

		JSONPopulator jsonPopulator = new JSONPopulator();
		Map obj = (Map) JSONUtil.deserialize(filters);
		// Writes the parsed JSON entries onto the searchCondition created in initJqGridParam, so
		// that method must have run first; the map entry points to the same object and shows the
		// result.
		jsonPopulator.populateObject(searchCondition, obj);

		// The fields are assigned directly, so the jqGridParam entries for sort and order keep
		// whatever the setters last put there.
		sort = (String) obj.get("sort");
		order = (String) obj.get("order");
	}

	/**
	 * 初始化jqGridParam
	 */
	@PostConstruct
	private void initJqGridParam() {
		searchCondition = new SearchCondition();
		jqGridParam.put("searchCondition", searchCondition);
		jqGridParam.put("page", page);
	}
}
