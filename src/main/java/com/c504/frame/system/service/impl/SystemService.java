/*
 * Implements the system-management service on top of the dao inherited from BasicService, with
 * role, menu, organization and user lookups built as HQL strings. Create, update and delete
 * operations rewire the many-to-many links between users, roles and menus before saving. Menu
 * visibility comes from the role ids of a Certificate or User, which are joined into an HQL
 * in-list so that only menus reachable through at least one of those roles are returned. Logins
 * look a user up by loginName. Permission checks match a role's sysCode against a code and can
 * record the code in the Certificate.
 */
package com.c504.frame.system.service.impl;

import com.c504.frame.service.impl.BasicService;
import com.c504.frame.system.po.Menu;
import com.c504.frame.system.po.Organization;
import com.c504.frame.system.po.Role;
import com.c504.frame.system.po.User;
import com.c504.frame.system.service.ISystemService;
import com.c504.frame.util.Certificate;
import com.c504.frame.util.Page;
import com.c504.frame.util.SearchCondition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 系统管理服务
 */
@Service("systemService")
public class SystemService extends BasicService implements ISystemService {

	@Override
	public List showAllRole(Page page) {
		String hql = "from Role";
		return dao.find(page, hql, null);
	}

	@Override
	public List getMailMenu(Certificate certificate) {
		// Without this guard the string-building below would reduce "(" to just ")" and the query
		// would have no valid in-list, so an empty role set returns an empty list instead.
		if (certificate.getRoleSet().isEmpty())
			return new ArrayList();// 没有角色，也就没有菜单
		String sr = "(";
		Role r = null;
		for (Iterator it = certificate.getRoleSet().iterator(); it.hasNext();) {
			r = (Role) it.next();
			sr += r.getId() + ",";// 获得权限用户所具有的角色
		}
		// Drops the trailing comma and closes the list: roles 3 and 7 build "(3,7," and end as
		// "(3,7)".
		sr = sr.substring(0, sr.length() - 1) + ")";

		// distinct is needed because the inner join yields one row per matching role, so a menu
		// shared by two of the user's roles would otherwise appear twice; m.menu is null keeps
		// only top-level menus.
		String hql = "select distinct m from Menu m inner join m.roles r where m.menu is null and r.id in " + sr;
		return dao.find(hql);
	}

	@Override
	public List getMailMenu(int userId) {
		// Same query as the Certificate overload, but the roles come from the stored User loaded
		// by id rather than from the session certificate.
		User user = (User) dao.get(User.class, userId);
		System.out.println(user.getRoles().size());
		if (user.getRoles().isEmpty())
			return new ArrayList();
		String sr = "(";
		Role r = null;
		for (Iterator it = user.getRoles().iterator(); it.hasNext();) {
			r = (Role) it.next();
			sr += r.getId() + ",";// 获得权限用户所具有的角色
		}
		System.out.println("-----" + sr + "----------");
		sr = sr.substring(0, sr.length() - 1) + ")";

		String hql = "select distinct m from Menu m inner join m.roles r where m.menu is null and r.id in " + sr;// getMail菜单
		return dao.find(hql);
	}

	@Override
	public List getAllMailMenu() {
		String hql = "from Menu m where m.menu is null";

		return dao.find(hql);
	}

	@Override
	public List getMenusByParentId(int id, Certificate certificate) {
		if (certificate.getRoleSet().isEmpty())
			return new ArrayList();
		String sr = "(";
		Role r = null;
		for (Iterator it = certificate.getRoleSet().iterator(); it.hasNext();) {
			r = (Role) it.next();
			sr += r.getId() + ",";// 获得权限用户所具有的角色
		}
		sr = sr.substring(0, sr.length() - 1) + ")";

		// Same role filter as getMailMenu, but restricted to children of the menu whose id is
		// bound to the placeholder.
		String hql = "select distinct m from Menu m inner join m.roles r where m.menu.id=? and r.id in " + sr;// getMail菜单
		return dao.find(hql, new Integer(id));
	}

	@Override
	public List getMainOrganization(Certificate certificate) {
		String hql = "from Organization o where o.organization is null";
		return dao.find(hql);
	}

	@Override
	public List getOrganizationByParentId(int id, Certificate certificate) {
		String hql = "from Organization o where o.organization.id = ?";
		return dao.find(hql, id);
	}

	@Override
	public List showAllOrganization(Page page) {
		String hql = "from Organization";
		return dao.find(page, hql, null);
	}

	@Override
	public List findByCondition(SearchCondition sc, Page page, String sort, String order, String... values) {
		String hql = "from Role r";
		return super.findByJqGridModel(sc, page, hql, sort, order, values);
	}

	@Override
	public void updateMenu(Menu menu) {
		// The parent link is taken from the stored row, so an edit form can't reparent the menu;
		// menuSet and roles are excluded from the copy, so the child and role collections stay as
		// stored.
		Menu tempMenu = (Menu) dao.get(Menu.class, menu.getId());
		menu.setMenu(tempMenu.getMenu());
		BeanUtils.copyProperties(menu, tempMenu, new String[]{"menuSet","roles"});
		dao.update(tempMenu);
	}

	@Override
	public void addMenu(Menu menu, int parentId) {
		// A parentId of 0 means no parent, so the menu is saved as top-level and is then returned
		// by getAllMailMenu.
		if (parentId != 0) {
			menu.setMenu((Menu) dao.get(Menu.class, parentId));
		}
		dao.save(menu);
	}

	@Override
	public void addAuth(int roleId, int[] menuId) {
		// Replaces rather than merges the role's menus: the collection is cleared and flushed
		// through update, then refilled with each id in menuId; an empty array leaves the role
		// with no menus.
		Role role = (Role) dao.get(Role.class, roleId);
		role.getMenus().clear();
		dao.update(role);// 清除角色的所有菜单
		Menu menu = null;
		for (int i : menuId) {
			menu = (Menu) dao.get(Menu.class, i);
			role.getMenus().add(menu);
		}
		dao.update(role);// 添加最新的菜单
	}

	@Override
	public void updateUser(User user) {
		// Copies only the listed scalar fields onto the stored user; roles and organization keep
		// their stored values and are changed through addRole and addOrganization.
		User tempUser = (User) dao.get(User.class, user.getId());
		tempUser.setLoginName(user.getLoginName());
		tempUser.setName(user.getName());
		tempUser.setPassword(user.getPassword());
		tempUser.setRemark(user.getRemark());
		tempUser.setStaffId(user.getStaffId());
		tempUser.setSysCode(user.getSysCode());
		dao.update(tempUser);
	}

	@Override
	public void addRole(int userId, String[] roleId) {
		// Same replace-all pattern as addAuth, applied to the user's roles; each entry is parsed
		// with Integer.parseInt, so a non-numeric entry throws NumberFormatException after the old
		// roles were already cleared.
		User user = (User) dao.get(User.class, userId);
		user.getRoles().clear();
		dao.update(user);// 清除所有属于自己的角色
		Role r = null;
		for (String t : roleId) {
			r = (Role) dao.get(Role.class, Integer.parseInt(t));
			user.getRoles().add(r);
		}
		dao.update(user);// 添加最新的角色
	}

	@Override
	public List saveOrganization(Organization o) {
		dao.save(o);
		return null;
	}

	@Override
	public List findByCondition() {
		return null;
	}

	@Override
	public void deleteMenu(int id) {
		// Detaches the menu from its parent and removes it from every role's menu set before
		// deleting, so the role side no longer holds it.
		Menu m = (Menu) dao.get(Menu.class, id);
		m.setMenu(null);
		for (Role r : m.getRoles()) {
			r.getMenus().remove(m);// 从各角色的菜单中移除
		}
		dao.delete(m);
	}

	@Override
	public void deleteRole(int roleId) {
		// Unlinks the role from both sides before deleting it: first its menus are cleared, then
		// it is removed from each user's role set with each user updated, and finally its own user
		// set is cleared.
		Role r = (Role) dao.get(Role.class, roleId);
		r.getMenus().clear();
		dao.update(r);// 清除所有的menu

		User u = null;
		for (Iterator<User> it = r.getUsers().iterator(); it.hasNext();) {
			u = it.next();
			u.getRoles().remove(r);
			dao.update(u);
		}
		r.getUsers().clear();
		dao.update(r);// 清除所有的user
		dao.delete(r);

	}

	@Override
	public void deleteUser(int userId) {
		// The role links are cleared and written first, so the user-role associations are gone
		// before the user row is deleted.
		User u = (User) dao.get(User.class, userId);
		u.getRoles().clear();// 清除所有的角色
		dao.update(u);
		dao.delete(u);
	}

	@Override
	public void addOrganization(int userId, int organizationId) {
		// No dao.update call follows here; the new organization link is only written if changes to
		// the loaded entity are persisted by the surrounding session.
		User u = (User) dao.get(User.class, userId);
		Organization o = (Organization) dao.get(Organization.class, organizationId);
		u.setOrganization(o);
	}

	@Override
	public List showFirstOrganization() {
		// Top-level organizations, excluding the one with the name shown, ordered by the train
		// property.
		String hql = "from Organization o where o.organization is null and o.name!='退休' order by train";
		return dao.find(hql, null);
	}

	@Override
	public List findUserByCondition(String organizationId, String userInfo) {
		// The query starts from "where 1=1" so each optional filter can be appended with " and
		// ...", and params is filled in the same order as the placeholders; if both arguments are
		// blank, every user is listed.
		List params = new ArrayList();

		String hql = "from User u where 1=1";
		if (organizationId != null && !organizationId.trim().equals("")) {
			hql += " and u.organization.id=?";
			params.add(new Integer(organizationId));
		}

		if (userInfo != null && !userInfo.trim().equals("")) {
			// userInfo is wrapped as %text% and bound once for each of the three placeholders, so
			// it matches anywhere in name, staffId or loginName; for example, "li" matches a
			// loginName of "wli2".
			hql += " and (u.name like ? or u.staffId like ? or u.loginName like ?)";
			params.add("%" + userInfo + "%");
			params.add("%" + userInfo + "%");
			params.add("%" + userInfo + "%");
		}

		return dao.find(hql, params.toArray());
	}

	@Override
	public User login(String loginName, String password) {
		// Only the first user with that loginName is checked; null is returned both when no user
		// exists and when the password differs, so callers can't tell the two apart.
		String hql = "from User u where u.loginName=?";
		List<User> list = dao.find(hql, loginName);
		if (list.size() == 0)
			return null;
		if (list.get(0).getPassword().equals(password))
			return list.get(0);
		return null;
	}

	@Override
	public User login(String loginName) {
		// Looks up by loginName only, with no password check.
		String hql = "from User u where u.loginName=?";
		List<User> list = dao.find(hql, loginName);
		if (list.size() != 0)
			return list.get(0);
		return null;
	}

	@Override
	public boolean checkPermissions(User user, String permissionsCode) {
		Role r = null;
		boolean isHas = false;
		for (Iterator<Role> it = user.getRoles().iterator(); it.hasNext();) {
			r = it.next();
			if (r.getSysCode() != null && r.getSysCode().equals(permissionsCode)) {
				isHas = true;
			}
		}
		return isHas;
	}

	@Override
	public boolean checkPermissionAndAdd2Certificate(Certificate certificate, String permissionCode) {
		// The code is recorded only on success, so the certificate accumulates granted permissions
		// across calls.
		boolean result = this.checkPermissions(certificate.getUser(), permissionCode);
		if (result) {
			certificate.addPermission(permissionCode);
		}
		return result;
	}

}
