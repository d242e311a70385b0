/*
 * Role administration: paged listing, loading a role by oid for the edit form, and saving new or
 * changed roles through ISystemService. It is registered under the name "demo_role" with prototype
 * scope, so each bean lookup gets a new instance with fresh form fields.
 */
package com.c504.frame.system.action;

import com.c504.frame.system.po.Role;
import com.c504.frame.system.service.ISystemService;
import com.c504.frame.util.PageAction;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller(value="demo_role")
@Scope(value="prototype")
public class RoleAction extends PageAction {
	private Role role=new Role();
	private List list=null;
	private String name = "";
	private int oid;
	@Autowired
	private ISystemService systemService=null;

	/**
	 * 添加角色方法
	 * @return
	 */
	public String add() {
		systemService.saveObject(role);
		return "addRole";
	}
    /**
	 * 显示角色方法
	 * @return 分页结果集
	 */
	public String showRole(){
		list=systemService.showAllRole(page);
		return "showRole";
	}
	/**
	 * 通过id查找角色
	 * @return
	 * @throws Exception 
	 */
	public String update() throws Exception{
		
		// oid is an int, so when no oid is posted the lookup uses 0.
		role = (Role) systemService.getDao().get(Role.class, this.oid);
		return "update";
	}
	/**
	 * 更新角色方法
	 * @return
	 */
	public String updateRole() {
		Role roleDb = (Role) systemService.getObjectById(Role.class, role.getId());
		// Form values are copied onto the stored role except menus and users, so an edit that
		// posts neither keeps the role's menu grants and user links.
		BeanUtils.copyProperties(role, roleDb, new String[]{"menus","users"});
		systemService.updateObject(roleDb);
		return "updateRole";
	}
	
	public Role getRole() {
		return role;
	}
	public List getList() {
		return list;
	}
	public int getOid() {
		return oid;
	}
	public void setOid(int oid) {
		this.oid = oid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRole(Role role) {
		this.role = role;
	}
}
