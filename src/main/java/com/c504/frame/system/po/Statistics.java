/*
 * Titled text value. The tests store these rows in sys_statistics and tell their own rows apart by
 * a unique title prefix.
 */
package com.c504.frame.system.po;

/**
 * 按标题保存的系统参数值
 */
public class Statistics {
	private Integer id;
	private String title;
	private String content;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
