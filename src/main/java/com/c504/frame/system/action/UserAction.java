/*
 * User administration behind a grid list. It prepares the add or edit form, with op set to "add"
 * or "edit" for the shared "showUser" view, and it saves or updates users, assigns roles, deletes
 * users, and serves user lookups by organization and free text. All lists and lookups pass through
 * ISystemService and reach views through getList() and getUser().
 */
package com.c504.frame.system.action;

import com.c504.frame.system.po.User;
import com.c504.frame.system.service.ISystemService;
import com.c504.frame.util.JqGridBaseAction;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller(value="system_user")
@Scope(value = "prototype")
public class UserAction extends JqGridBaseAction {
	private User user=new User();
	private String op;//方法类型,add添加,edit修改
	private int userId;//保存的用户id
	private List list;
	private String roleIds;
	private String ajaxReturn;
	private String organizationId;
	private String userInfo;

	@Autowired
	private ISystemService systemService = null;

	// 添加初始化操作
	public String inputAdd() {
		op = "add";
		return "showUser";
	}

	// 添加用户操作
	public String add() {
		systemService.saveObject(user);
		return "showUserList";
	}

	public String inputEdit() {
		op = "edit";
		user=(User)systemService.getObjectById(User.class, userId);
		return "showUser";
	}
	
	/**
	 * 编辑用户
	 * @return
	 */
	public String edit(){
		systemService.updateUser(user);
		return "showUserList";
	}

	// 显示所有的用户
	public String showUserList(){
		String hql="from User u";
		// Unlike RoleManagerAction, this passes the grid parameters as one jqGridParam object
		// inherited from JqGridBaseAction.
		list=systemService.findByJqGridModel(jqGridParam, hql,null);
		return "showUserListAjax";
	}
	
	
	public String addRole(){
		// roleIds is a dash-joined id list, so "3-7-12" splits into {"3","7","12"}. An empty
		// string yields one empty element, and a null roleIds makes split throw.
		systemService.addRole(userId, roleIds.split("-"));
		return "addRole";
	}

	public String deleteUser() {
		systemService.deleteUser(userId);
		// "success" is recorded only after deleteUser returns without throwing.
		this.ajaxReturn="success";
		return "deleteUser";
	}

	public String findUser() {
		// findUser and findMUser load the same first-level organization list and differ only in
		// the outcome name.
		list = systemService.showFirstOrganization();
		return "findUser";
	}
	public String findMUser() {
		list = systemService.showFirstOrganization();
		return "findMUser";
	}

	public String findUserAjax() {
		// organizationId and userInfo are passed through as strings, and either may be null when
		// it is not posted.
		list = systemService.findUserByCondition(organizationId, userInfo);
		return "findUserAjax";
	}
	
	/**
	 * 根据用户id找出用户
	 * @return
	 */
	public String getUserById(){
		user=(User)systemService.getObjectById(User.class,userId);
		return "serialzeUser";
	}
	/**
	 * 获取用户
	 * @return
	 */
	public User getUser() {
		return user;
	}
	
	public String getOp() {
		return op;
	}

	public List getList() {
		return list;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(String roleIds) {
		this.roleIds = roleIds;
	}

	public String getAjaxReturn() {
		return ajaxReturn;
	}

	public void setAjaxReturn(String ajaxReturn) {
		this.ajaxReturn = ajaxReturn;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public String getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}

}
