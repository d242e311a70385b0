/*
 * Service contract for system administration. It covers menus fetched per certificate, per user id
 * or in full; paged role and organization listings; condition searches; and adding, updating and
 * deleting menus, roles and users. It also links users to roles and organizations and roles to
 * menus, handles login, and checks task permissions, optionally recording the result on a
 * certificate.
 */
package com.c504.frame.system.service;

import com.c504.frame.service.IBasicService;
import com.c504.frame.system.po.Menu;
import com.c504.frame.system.po.Organization;
import com.c504.frame.system.po.User;
import com.c504.frame.util.Certificate;
import com.c504.frame.util.Page;
import com.c504.frame.util.SearchCondition;

import java.util.List;

public interface  ISystemService extends IBasicService {
	public List getMailMenu(Certificate certificate);

	public List getMailMenu(int userId);

	public List getAllMailMenu();

	public List showAllRole(Page page);

	public List findByCondition(SearchCondition condition,Page page, String sort,
			String order, String... values);

	public List showAllOrganization(Page page);

	public List saveOrganization(Organization organization);

	public List getMenusByParentId(int id, Certificate certificate);

	public void updateMenu(Menu menu);

	public void addMenu(Menu addMenu, int parentId);

	public void addAuth(int roleId, int[] menuId);

	public void updateUser(User user);
	public void addRole(int userId, String[] roleId);

	public List findByCondition();

	public void deleteMenu(int id);

	public void deleteRole(int id);

	public void deleteUser(int id);

	public void addOrganization(int userId, int organizationId);
	
	public List getOrganizationByParentId(int id,Certificate c);

	public List getMainOrganization(Certificate c);

	public List showFirstOrganization();

	public List findUserByCondition(String organizationId, String userInfo);

	/**
	 * There are two login forms: one takes a password along with the login name, the other takes
	 * only the login name.
	 */
	public User login(String loginName, String password);
	
	public User login(String loginName);

	/**
	 * 只检查任务权限
	 * 
	 * @param user  任务操作用户
	 * @param taskId  任务ID
	 * @return
	 */
	public boolean checkPermissions(User user, String taskId);
	
	/**
	 * 检查权限并且添加到证书下面
	 * @param c
	 * @param taskId
	 * @return
	 */
	public boolean checkPermissionAndAdd2Certificate(Certificate c, String taskId);
}
