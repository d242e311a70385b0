/*
 * Drives the system-management Struts actions through the call helper and checks each outcome in
 * two ways: by the forward URL or reply text, and by querying the tables the action should have
 * changed. Each test builds its own rows with uniquely named fixtures or earlier action calls,
 * then finds them again by name and parent. Totals are compared with live count queries, never
 * with fixed numbers, so rows left by other tests do not upset the checks. The injected
 * ISystemService is used only to set up links (role menus, user organization) that the action
 * under test then reads.
 */
package com.c504.frame.system;

import static org.junit.Assert.*;

import com.c504.frame.WebTestCase;
import com.c504.frame.system.po.Menu;
import com.c504.frame.system.po.Organization;
import com.c504.frame.system.po.ParamConfig;
import com.c504.frame.system.po.Role;
import com.c504.frame.system.po.User;
import com.c504.frame.system.service.ISystemService;
import com.c504.frame.util.Page;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class SystemActionsTest extends WebTestCase {
	@Autowired
	private ISystemService systemService;
	/**
	 * Every action path is this prefix plus an action!method name.
	 */
	private static final String SYSTEM = "/pages/system/";
	/**
	 * Fragment of the success JSON written by the ajax-done result; tests use contains because the
	 * other fields differ per action.
	 */
	private static final String DONE = "\"statusCode\":\"200\"";

	/**
	 * Reuses count for queries that select an id instead of a count; every caller narrows its
	 * where clause to one row, by generated name or by id.
	 */
	private Integer id(String sql, Object... args) {
		return count(sql, args);
	}

	/**
	 * Saves directly through the dao instead of through an action, so that actions under test see
	 * an existing row; a null parent makes a top-level organization.
	 */
	private Organization organization(Organization parent) {
		Organization organization = new Organization();
		organization.setName(unique("o"));
		organization.setOrganization(parent);
		dao.save(organization);
		return organization;
	}

	@Test
	public void menusAreAddedEditedListedAndDeleted() throws Exception {
		Menu parent = menu(null);
		String name = unique("child");
		// menuId names the parent, so the new menu is stored as its child.
		assertTrue(call(SYSTEM + "menu!add.action", "menuId", parent.getId() + "", "menu.name", name, "menu.href", "a.action").contains(DONE));
		// Matching on both name and parent_id also proves that the parent link was stored.
		Integer child = id("select id from sys_menu where name=? and parent_id=?", name, parent.getId());

		call(SYSTEM + "menu!inputEdit.action", "id", child + "");
		assertEquals("/WEB-INF/jsp/menuEdit.jsp", response.getForwardedUrl());
		// showDelBtn is true for this menu, which has no children.
		assertEquals(true, findValueAfterExecute("showDelBtn"));
		// The form sends no parent, yet the next check expects parent_id to be unchanged, so
		// update must keep the existing parent.
		call(SYSTEM + "menu!update.action", "menu.id", child + "", "menu.name", name + "x", "menu.href", "b.action");
		assertEquals(parent.getId(), id("select parent_id from sys_menu where id=? and name=? and href='b.action'", child, name + "x"));

		call(SYSTEM + "menu!showMainMenus.action");
		// Only menus with a null parent_id are listed, so the list size must equal that count.
		assertEquals(count("select count(*) from sys_menu where parent_id is null"), ((List<?>) findValueAfterExecute("list")).size());
		// The role is linked to both menus, which lets the delete below show that only the child's
		// link goes.
		Role role = role(unique("r"), parent, (Menu) dao.get(Menu.class, child));
		call(SYSTEM + "menu!delete.action", "id", child + "");
		// The sum is 0 only if the menu row and all of its role links are gone.
		assertEquals(0, count("select count(*) from sys_menu where id=?", child) + count("select count(*) from sys_role_menu where menu_id=?", child));
		// After the delete only the parent's link is left, so this one-row query returns the
		// parent id.
		assertEquals(parent.getId(), id("select menu_id from sys_role_menu where role_id=?", role.getId()));
	}

	@Test
	public void rolesAreAddedListedByPageAndUpdatedKeepingTheirMenus() throws Exception {
		String name = unique("r");
		assertTrue(call(SYSTEM + "role!add.action", "role.name", name, "role.sysCode", "c1").contains(DONE));
		Integer id = id("select id from sys_role where name=? and sysCode='c1'", name);

		call(SYSTEM + "role!showRole.action", "page.pageSize", "1");
		assertEquals(1, ((List<?>) findValueAfterExecute("list")).size());
		assertEquals(count("select count(*) from sys_role"), ((Page) findValueAfterExecute("page")).getCount());

		// oid loads the role into the value stack for the edit form.
		call(SYSTEM + "role!update.action", "oid", id + "");
		assertEquals(name, ((Role) findValueAfterExecute("role")).getName());
		systemService.addAuth(id, new int[] { menu(null).getId() });
		// updateRole changes name and sysCode; the next two checks show that the menu granted just
		// before survives.
		call(SYSTEM + "role!updateRole.action", "role.id", id + "", "role.name", name + "x", "role.sysCode", "c2");
		assertEquals(1, count("select count(*) from sys_role where id=? and name=? and sysCode='c2'", id, name + "x"));
		assertEquals(1, count("select count(*) from sys_role_menu where role_id=?", id));
	}

	@Test
	public void roleGridFiltersSortsAndPages() throws Exception {
		String prefix = unique("grid");
		role(prefix + "a");
		role(prefix + "b");
		// bw means begins-with, so only the two roles sharing the prefix match; with name desc the
		// regex needs "b" listed before "a".
		String json = call(SYSTEM + "roleManager!showAllRole.action", "sort", "name", "order", "desc", "page.pageNo", "1",
				"filters", "{\"groupOp\":\"AND\",\"rules\":[{\"field\":\"name\",\"op\":\"bw\",\"data\":\"" + prefix + "\"}]}");
		assertTrue(json, json.matches(".*\"name\":\"" + prefix + "b\".*\"name\":\"" + prefix + "a\".*"));
		assertTrue(json, json.contains("\"page\":{\"count\":2,\"pageNo\":1,"));
		// An OR group with one eq rule still narrows the result to exactly one role.
		json = call(SYSTEM + "roleManager!showAllRole.action", "filters", "{\"groupOp\":\"OR\",\"rules\":[{\"field\":\"name\",\"op\":\"eq\",\"data\":\"" + prefix + "a\"}]}");
		assertTrue(json, json.contains("\"page\":{\"count\":1,"));
	}

	@Test
	public void menusAreAuthorizedToARole() throws Exception {
		Role role = role(unique("auth"));
		Menu top = menu(null);
		Menu child = menu(top);
		call(SYSTEM + "showMenusTree!show.action", "roleId", role.getId() + "");
		assertEquals("/WEB-INF/jsp/menuTree.jsp", response.getForwardedUrl());
		assertEquals(role.getName(), ((Role) findValueAfterExecute("role")).getName());

		// menuId is sent twice; both values are bound and each becomes its own sys_role_menu row.
		// The reply is a plain path string, not JSON.
		assertEquals(SYSTEM + "roleManager.html", call(SYSTEM + "roleManager!addAuth.action", "roleId", role.getId() + "", "menuId", top.getId() + "", "menuId", child.getId() + ""));
		assertEquals(2, count("select count(*) from sys_role_menu where role_id=?", role.getId()));
	}

	@Test
	public void deletingARoleRemovesItsJoinRowsAndAUserIsShown() throws Exception {
		User user = userWithRole(unique("del"));
		// Each user made by userWithRole has one role link, so this query yields that role's id.
		Integer roleId = id("select role_id from sys_user_role where user_id=?", user.getId());
		assertEquals("{\"ajaxReturn\":\"success\"}", call(SYSTEM + "roleManager!deleteRole.action", "roleId", roleId + ""));
		// All three counts must be 0: the role itself, its menu links and its user links.
		assertEquals(0, count("select count(*) from sys_role_menu where role_id=?", roleId)
				+ count("select count(*) from sys_user_role where role_id=?", roleId) + count("select count(*) from sys_role where id=?", roleId));

		call(SYSTEM + "roleManager!show.action", "userId", user.getId() + "");
		assertEquals("/WEB-INF/jsp/userView.jsp", response.getForwardedUrl());
		assertEquals(user.getLoginName(), ((User) findValueAfterExecute("user")).getLoginName());
	}

	@Test
	public void usersAreAddedEditedGivenRolesListedAndDeleted() throws Exception {
		String login = unique("user");
		call(SYSTEM + "user!inputAdd.action");
		assertEquals("/WEB-INF/jsp/userEdit.jsp", response.getForwardedUrl());
		// add answers with the user-manager page path instead of ajax JSON.
		assertEquals(SYSTEM + "userManager.html", call(SYSTEM + "user!add.action", "user.loginName", login, "user.name", "n1"));
		Integer id = id("select id from sys_user where loginName=?", login);

		Role r1 = role(unique("r")), r2 = role(unique("r"));
		// roleIds joins the ids with "-", for example "12-13" for two roles, giving two
		// sys_user_role rows.
		assertTrue(call(SYSTEM + "user!addRole.action", "userId", id + "", "roleIds", r1.getId() + "-" + r2.getId()).contains(DONE));
		call(SYSTEM + "user!inputEdit.action", "userId", id + "");
		assertEquals("edit", findValueAfterExecute("op"));
		// loginName is sent unchanged, so only the name changes; the role links must stay at 2.
		call(SYSTEM + "user!edit.action", "user.id", id + "", "user.loginName", login, "user.name", "n2");
		assertEquals(1, count("select count(*) from sys_user where id=? and name='n2'", id));
		assertEquals(2, count("select count(*) from sys_user_role where user_id=?", id));

		String json = call(SYSTEM + "user!showUserList.action", "page.pageNo", "1",
				"filters", "{\"groupOp\":\"AND\",\"rules\":[{\"field\":\"loginName\",\"op\":\"eq\",\"data\":\"" + login + "\"}]}");
		// The JSON must list id, loginName and name in that order, and count must be 1 because the
		// filter is eq on a unique login.
		assertTrue(json, json.contains("\"list\":[{\"id\":" + id + ",\"loginName\":\"" + login + "\",\"name\":\"n2\"") && json.contains("\"count\":1"));
		assertTrue(call(SYSTEM + "user!getUserById.action", "userId", id + "").startsWith("{\"id\":" + id + ",\"loginName\":\"" + login + "\""));

		assertEquals("{\"ajaxReturn\":\"success\"}", call(SYSTEM + "user!deleteUser.action", "userId", id + ""));
		assertEquals(0, count("select count(*) from sys_user where id=?", id) + count("select count(*) from sys_user_role where user_id=?", id));
	}

	@Test
	public void usersArePickedByOrganizationOrText() throws Exception {
		Organization organization = organization(null);
		User user = userWithRole(unique("pick"));
		systemService.addOrganization(user.getId(), organization.getId());

		call(SYSTEM + "user!findMUser.action");
		assertEquals("/WEB-INF/jsp/findUser.jsp", response.getForwardedUrl());
		// The list holds Organization objects, so the new organization must be among them.
		assertTrue(((List<?>) findValueAfterExecute("list")).stream().anyMatch(o -> ((Organization) o).getId().equals(organization.getId())));
		assertTrue(call(SYSTEM + "user!findUserAjax.action", "organizationId", organization.getId() + "").contains(user.getLoginName()));
		// Dropping the login's first two characters still finds the user, so userInfo matches part
		// of a name.
		assertTrue(call(SYSTEM + "user!findUserAjax.action", "userInfo", user.getLoginName().substring(2)).contains(user.getLoginName()));
	}

	@Test
	public void organizationsAreAddedWithParentUpdatedKeepingParentAndChildrenListedAndDeleted() throws Exception {
		Organization parent = organization(null);
		String name = unique("org");
		assertTrue(call(SYSTEM + "organization!saveOrganization.action", "organization.name", name, "parentOrganId", parent.getId() + "").contains(DONE));
		Integer id = id("select id from sys_organization where name=? and parent_id=?", name, parent.getId());
		// A second child is added so that the parent has two children for the check at 169.
		organization(parent);

		call(SYSTEM + "organization!update.action", "id", parent.getId() + "");
		assertEquals(parent.getName(), ((Organization) findValueAfterExecute("organization")).getName());
		call(SYSTEM + "organization!inputEdit.action", "id", parent.getId() + "");
		assertEquals("/WEB-INF/jsp/orgEdit.jsp", response.getForwardedUrl());
		// false for this parent, which has children, while the childless menu earlier gave true.
		assertEquals(false, findValueAfterExecute("showDelBtn"));
		// Saving with an existing id and no parentOrganId edits in place; the check at 169 proves
		// the children stay attached.
		call(SYSTEM + "organization!saveOrganization.action", "organization.id", parent.getId() + "", "organization.name", name + "p", "organization.train", "3");
		assertEquals(1, count("select count(*) from sys_organization where id=? and name=? and train=3", parent.getId(), name + "p"));
		assertEquals(2, count("select count(*) from sys_organization where parent_id=?", parent.getId()));
		call(SYSTEM + "organization!saveOrganization.action", "organization.id", id + "", "organization.name", name + "c");
		// A child saved without parentOrganId keeps its parent_id.
		assertEquals(parent.getId(), id("select parent_id from sys_organization where id=? and name=?", id, name + "c"));
		assertTrue(call(SYSTEM + "organization!delOrgan.action", "id", id + "").contains(DONE));
		assertEquals(0, count("select count(*) from sys_organization where id=?", id));

		assertTrue(call(SYSTEM + "organization!addOrganization.action", "organization.name", unique("o")).contains(DONE));
		call(SYSTEM + "organization!showAllOrganization.action", "page.pageSize", "2", "page.pageNo", "1");
		assertEquals(count("select count(*) from sys_organization"), ((Page) findValueAfterExecute("page")).getCount());
		// Two rows come back because at least three organizations exist at this point, more than
		// the page size of 2.
		assertEquals(2, ((List<?>) findValueAfterExecute("list")).size());
	}

	@Test
	public void subOrganizationsAreShownAndAdded() throws Exception {
		Organization parent = organization(null);
		Organization child = organization(parent);
		organization(child);
		// Only direct children are listed; the grandchild from 185 is left out, so size is 1.
		call(SYSTEM + "organizationSon!showOrganizationTree.action", "organizationId", parent.getId() + "");
		List<?> children = (List<?>) findValueAfterExecute("list");
		assertEquals(1, children.size());
		assertEquals(child.getId(), ((Organization) children.get(0)).getId());
		call(SYSTEM + "organizationSon!showMainOrganization.action");
		assertEquals(count("select count(*) from sys_organization where parent_id is null"), ((List<?>) findValueAfterExecute("list")).size());

		call(SYSTEM + "organizationSon!addSon.action", "id", parent.getId() + "");
		assertEquals("/WEB-INF/jsp/orgSon.jsp", response.getForwardedUrl());
		String name = unique("son");
		// organization.id names the parent and organizationSon.name the new child; there is no id
		// for the child itself.
		assertTrue(call(SYSTEM + "organizationSon!addOrganizationSon.action", "organization.id", parent.getId() + "", "organizationSon.name", name).contains(DONE));
		assertEquals(parent.getId(), id("select parent_id from sys_organization where name=?", name));
		call(SYSTEM + "organizationSon!inputEdit.action", "id", child.getId() + "");
		assertEquals(child.getName(), ((Organization) findValueAfterExecute("organization")).getName());
	}

	@Test
	public void parametersAreAddedUnderTheirParentListedAndEdited() throws Exception {
		String code = unique("p");
		// Without paramConfigId the parameter is saved at top level; 207 passes it, so that row
		// becomes a child.
		assertTrue(call(SYSTEM + "paramConfig!saveChildParam.action", "paramConfig.sysCode", code).contains(DONE));
		Integer parent = id("select id from sys_param_config where sysCode=? and parent_id is null", code);
		call(SYSTEM + "paramConfig!saveChildParam.action", "paramConfigId", parent + "", "paramConfig.sysCode", code + "c");
		Integer child = id("select id from sys_param_config where sysCode=? and parent_id=?", code + "c", parent);

		call(SYSTEM + "paramConfig!showMainParam.action");
		assertEquals(count("select count(*) from sys_param_config where parent_id is null"), ((Page) findValueAfterExecute("page")).getCount());
		call(SYSTEM + "paramConfig!showParamConfigById.action", "paramConfigId", parent + "");
		// The child from 207 is the only one under this new parent.
		assertEquals(1, ((List<?>) findValueAfterExecute("list")).size());
		call(SYSTEM + "paramConfig!inputEdit.action", "paramConfig.id", child + "");
		assertEquals(code + "c", ((ParamConfig) findValueAfterExecute("paramConfig")).getSysCode());
		// save changes sysCode and, as the next check shows, keeps parent_id.
		call(SYSTEM + "paramConfig!save.action", "paramConfig.id", child + "", "paramConfig.sysCode", code + "d");
		assertEquals(parent, id("select parent_id from sys_param_config where id=? and sysCode=?", child, code + "d"));
	}
}
