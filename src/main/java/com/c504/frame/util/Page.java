/*
 * Paging state shared by a query and the page. The caller sets pageNo and pageSize, the query sets
 * count, and setCount recomputes totalPage at once. The DAO tests show the query moving pageNo
 * back into range and reading pageSize as the row limit.
 */
package com.c504.frame.util;

import java.util.List;

/**
 * 分页对象：当前页、每页条数、总记录数、总页数及当前页的结果
 */
public class Page {
	private int pageNo = 1;
	private int pageSize = 20;
	private int count;
	private int totalPage = 1;
	private String url;
	private boolean pageAccess = true;
	private List entityCollections;

	/**
	 * 根据总记录数计算总页数，没有记录时仍为1页，使页码停留在第1页
	 */
	public void initTotalPage() {
		// Rounds up by adding pageSize - 1 before the integer division: 5 rows at 2 per page give
		// (5 + 1) / 2 = 3 pages. pageSize is the divisor, so it must be above zero whenever count
		// is not zero.
		totalPage = count == 0 ? 1 : (count + pageSize - 1) / pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
		// Keeps totalPage in step with count; a later setTotalPage call can still override it.
		initTotalPage();
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean getPageAccess() {
		return pageAccess;
	}

	public void setPageAccess(boolean pageAccess) {
		this.pageAccess = pageAccess;
	}

	public List getEntityCollections() {
		return entityCollections;
	}

	public void setEntityCollections(List entityCollections) {
		this.entityCollections = entityCollections;
	}
}
