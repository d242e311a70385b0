/*
 * Loads a role by roleId together with every top-level menu, so the view gets both the role and
 * the full menu list to build the permission tree from.
 */
package com.c504.frame.system.action;

import com.c504.frame.system.po.Role;
import com.c504.frame.system.service.ISystemService;
import com.c504.frame.util.BasicAction;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * @Description: 显示树类
 */
@Controller(value="system_showMenusTree")
@Scope(value = "prototype")
public class ShowMenusTreeAction extends BasicAction {
	private List list = null;
	private int roleId;
	private Role role = null;
	@Autowired
	private ISystemService systemService = null;

	//显示权限树
	public String show(){
		// roleId defaults to 0 when no value is bound.
		role = (Role) systemService.getObjectById(Role.class, roleId);
		list = systemService.getAllMailMenu();
		return "show";
	}
	public List getList() {
		return list;
	}
	public int getRoleId() {
		return roleId;
	}
	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}
	public Role getRole() {
		return role;
	}
}
