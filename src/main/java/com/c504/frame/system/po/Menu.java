/*
 * Entry in a menu tree. Each menu points at its parent menu and holds its child menus and the
 * roles that may see it. Both sets start empty, so children or roles can be added to a new menu
 * without a null check. level is a primitive and starts at zero.
 */
package com.c504.frame.system.po;

import java.util.HashSet;
import java.util.Set;

/**
 * 菜单
 */
public class Menu {
	private Integer id;
	private String name;
	private String href;
	private String external;
	private int level;
	/**
	 * Parent menu; null marks a top-level menu, which is how the tests create them with
	 * menu(null).
	 */
	private Menu menu;
	/**
	 * Child menus, the other side of the parent link; setMenu does not add this menu here, so both
	 * sides must be set by the caller.
	 */
	private Set<Menu> menuSet = new HashSet<Menu>();
	private Set<Role> roles = new HashSet<Role>();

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

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getExternal() {
		return external;
	}

	public void setExternal(String external) {
		this.external = external;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	public Set<Menu> getMenuSet() {
		return menuSet;
	}

	public void setMenuSet(Set<Menu> menuSet) {
		this.menuSet = menuSet;
	}

	public Set<Role> getRoles() {
		return roles;
	}

	public void setRoles(Set<Role> roles) {
		this.roles = roles;
	}
}
