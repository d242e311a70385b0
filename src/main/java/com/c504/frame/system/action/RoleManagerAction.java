/*
 * Backs the role management grid. It lists roles through findByJqGridModel with the search, paging
 * and sort fields inherited from JqGridBaseAction, grants menus to a role, deletes a role, and
 * shows a single user. The JSON-style outcomes read list or ajaxReturn.
 */
package com.c504.frame.system.action;

import com.c504.frame.system.po.User;
import com.c504.frame.system.service.ISystemService;
import com.c504.frame.util.JqGridBaseAction;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 角色管理
 */
@Controller(value = "system_roleManager")
@Scope(value = "prototype")
public class RoleManagerAction extends JqGridBaseAction {

	@Autowired
	private ISystemService systemService = null;
	private int[] menuId = null;
	private int roleId;
	private List list = null;
	private int userId;
	private User user=new User();
	private String ajaxReturn;

	/**
	 * 显示所有角色信息
	 */
	public String showAllRole() {
		String hql = "from Role r";
		// The HQL selects every Role; filtering, paging and ordering come from the grid
		// parameters, and the last argument is passed as null.
		list = systemService.findByJqGridModel(searchCondition,page,hql,sort,order,null);
		return "jsonResult";
	}
	/**
	 * 查看用户
	 */
	public String show(){
		user = (User) systemService.getObjectById(User.class,userId);
		return "show";
	}
	/**
	 * 获取user
	 * @return
	 */
	public User getUser() {
		return user;
	}
	/**
	 * 为角色的授权
	 * @return
	 */
	public String addAuth() {
		// 添加授权
		systemService.addAuth(roleId, menuId);
		return "showRoleList";
	}

	/**
	 * 删除角色
	 * @return
	 */
	public String deleteRole() {
		systemService.deleteRole(roleId);
		// ajaxReturn is set only after deleteRole returns, so "success" appears only when no
		// exception escaped.
		this.ajaxReturn="success";
		return "deleteRole";
	}

	public List getList() {
		return list;
	}
	public void setMenuId(int[] menuId) {
		this.menuId = menuId;
	}
	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}
	public int getRoleId() {
		return roleId;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getAjaxReturn() {
		return ajaxReturn;
	}
	public void setAjaxReturn(String ajaxReturn) {
		this.ajaxReturn = ajaxReturn;
	}

}
