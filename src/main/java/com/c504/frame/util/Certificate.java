/*
 * Login credential kept in the session attribute certificate. It holds the user, a copy of the
 * user's roles taken when it is built, and the permissions added afterwards as they are granted.
 */
package com.c504.frame.util;

import com.c504.frame.system.po.User;

import java.util.HashSet;
import java.util.Set;

/**
 * 登录凭证：登录用户、其角色和已检查通过的权限，保存在session的certificate中
 */
public class Certificate {
	private User user;
	private Set roleSet;
	/**
	 * Starts empty; because it is a set, a permission added twice is stored once.
	 */
	private Set<String> permissions = new HashSet<String>();

	public Certificate(User user) {
		this.user = user;
		// 登录时读出角色，之后的请求不再依赖原来的hibernate session
		this.roleSet = new HashSet(user.getRoles());
	}

	public User getUser() {
		return user;
	}

	public Set getRoleSet() {
		return roleSet;
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public Set<String> getPermissions() {
		return permissions;
	}
}
