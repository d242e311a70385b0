/*
 * Role that ties users to the menus they may open. menus and users both start as empty sets, so
 * they can be filled before saving, as WebTestCase.role does with getMenus().addAll.
 */
package com.c504.frame.system.po;

import java.util.HashSet;
import java.util.Set;

/**
 * 角色
 */
public class Role {
	private Integer id;
	private String name;
	private String sysCode;
	private Set<Menu> menus = new HashSet<Menu>();
	private Set<User> users = new HashSet<User>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public Set<Menu> getMenus() {
		return menus;
	}

	public void setMenus(Set<Menu> menus) {
		this.menus = menus;
	}

	public Set<User> getUsers() {
		return users;
	}

	public void setUsers(Set<User> users) {
		this.users = users;
	}
}
