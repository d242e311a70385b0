/*
 * Checks login end to end through the Struts actions. After Init seeds a fresh database, admin
 * must land on main.jsp with a certificate in the session and the top menus in list, and showMenus
 * must list a menu's children. A wrong password stays on login.jsp with a message, a user without
 * roles sees no menus, loginFromWeb logs in without a password, and loginFromWeb2Url redirects to
 * the url given. AccessFilter is driven directly: it redirects requests that have no certificate,
 * passes listed urls, and logs a user in from a staffId parameter.
 */
package com.c504.frame.system;

import static org.junit.Assert.*;

import com.c504.frame.WebTestCase;
import com.c504.frame.junit.Init;
import com.c504.frame.system.filter.AccessFilter;
import com.c504.frame.system.po.Menu;
import com.c504.frame.system.po.User;
import com.c504.frame.system.service.IJdbcService;
import com.c504.frame.util.Certificate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class LoginTest extends WebTestCase {
	@Autowired
	private IJdbcService jdbcService;

	/**
	 * Collects the names of the menus in a List into a set, so their order does not matter.
	 */
	private Set<String> names(Object menus) {
		Set<String> names = new HashSet<String>();
		for (Object m : (List<?>) menus) {
			names.add(((Menu) m).getName());
		}
		return names;
	}

	@Test
	public void seedingAFreshDatabaseLetsAdminLogInAndSeeItsMenus() throws Exception {
		// Empties the user, role and menu tables and the rows that refer to them, so Init seeds a
		// known state; rows from other tests go too.
		jdbcService.executeSql("truncate sys_user_role, sys_role_menu, sys_user, sys_role, sys_menu cascade");
		Init init = new Init();
		// Init is built with new, so its dependencies are injected by autowiring from the test's
		// context before use.
		applicationContext.getAutowireCapableBeanFactory().autowireBean(init);
		init.initMeun();
		init.initAdmin();

		call("/pages/system/login!login.action", "loginName", "admin", "password", "admin");
		// A successful login forwards to main.jsp.
		assertEquals("/WEB-INF/jsp/main.jsp", response.getForwardedUrl());
		Certificate certificate = (Certificate) request.getSession().getAttribute("certificate");
		assertEquals("admin", certificate.getUser().getLoginName());
		// findValueAfterExecute reads the value stack of the last call, so list holds the menus
		// that the login action put there.
		List<?> top = (List<?>) findValueAfterExecute("list");
		assertEquals(new HashSet<String>(java.util.Arrays.asList("系统管理", "demo")), names(top));

		Menu system = (Menu) dao.findUniqueBy(Menu.class, "name", "系统管理");
		// A new request in the same HTTP session, so the certificate from the login is still
		// present.
		call("/pages/system/menu!showMenus.action", "menuId", system.getId().toString());
		assertEquals(new HashSet<String>(java.util.Arrays.asList("菜单管理", "角色管理", "人员管理")),
				names(findValueAfterExecute("list")));
	}

	@Test
	public void wrongPasswordShowsTheMessageAndGivesNoCertificate() throws Exception {
		// userWithRole sets the password pw, so wrong must fail.
		User user = userWithRole(unique("u"));
		call("/pages/system/login!login.action", "loginName", user.getLoginName(), "password", "wrong");
		assertEquals("/login.jsp", response.getForwardedUrl());
		assertEquals("用户名或密码错误！", findValueAfterExecute("message"));
		assertNull(request.getSession().getAttribute("certificate"));
	}

	@Test
	public void aUserWithoutRolesLogsInToNoMenus() throws Exception {
		User user = new User();
		user.setLoginName(unique("norole"));
		user.setPassword("pw");
		dao.save(user);
		call("/pages/system/login!login.action", "loginName", user.getLoginName(), "password", "pw");
		// With no roles there are no top menus, and showMenus lists nothing for any menu, even a
		// freshly saved one.
		assertEquals(0, ((List<?>) findValueAfterExecute("list")).size());
		call("/pages/system/menu!showMenus.action", "menuId", menu(null).getId().toString());
		assertEquals(0, ((List<?>) findValueAfterExecute("list")).size());
		// loginFromWeb takes only loginName.
		call("/pages/system/login!loginFromWeb.action", "loginName", user.getLoginName());
		assertEquals(0, ((List<?>) findValueAfterExecute("list")).size());
	}

	@Test
	public void loginFromAnotherSiteNeedsNoPassword() throws Exception {
		User user = userWithRole(unique("u"));
		call("/pages/system/login!loginFromWeb.action", "loginName", user.getLoginName());
		assertEquals("/WEB-INF/jsp/main.jsp", response.getForwardedUrl());
		// One menu: the top menu of the user's single role.
		assertEquals(1, ((List<?>) findValueAfterExecute("list")).size());

		call("/pages/system/login!loginFromWeb2Url.action", "loginName", user.getLoginName(), "url", "/other/page.jsp");
		// call returns the redirected URL, and the certificate is already stored when the redirect
		// is sent.
		assertEquals("/other/page.jsp", response.getRedirectedUrl());
		assertNotNull(request.getSession().getAttribute("certificate"));
	}

	@Test
	public void accessFilterRedirectsPassesListedUrlsAndLogsInByStaffId() throws Exception {
		final AccessFilter filter = new AccessFilter();
		MockFilterConfig config = new MockFilterConfig();
		// A comma-separated list whose entries carry newlines, tabs and spaces; the listed url
		// below still matches, so the filter trims them.
		config.addInitParameter("no-filter-url", "login.jsp,\n\t login!login.action");
		filter.init(config);

		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/pages/system/menu!showMainMenus.action");
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, response, chain);
		// No certificate and not listed: the filter redirects to login.jsp relative to the request
		// path, two levels up from /pages/system/, and the chain never runs.
		assertEquals("../../login.jsp", response.getRedirectedUrl());
		assertNull(chain.getRequest());

		request = new MockHttpServletRequest("POST", "/pages/system/login!login.action");
		chain = new MockFilterChain();
		filter.doFilter(request, new MockHttpServletResponse(), chain);
		// A listed url passes the same request on without a login.
		assertSame(request, chain.getRequest());

		User user = userWithRole(unique("staff"));
		final MockHttpServletRequest staffRequest = new MockHttpServletRequest("GET", "/pages/system/menu!showMainMenus.action");
		staffRequest.addParameter("staffId", user.getStaffId());
		final MockFilterChain staffChain = new MockFilterChain();
		// Run inside inSession, as call does for actions, so the filter has a Hibernate session
		// bound to the thread.
		inSession(() -> {
			filter.doFilter(staffRequest, new MockHttpServletResponse(), staffChain);
			return null;
		});
		// The filter stores a certificate for the user whose staffId was sent and then lets the
		// request through.
		Certificate certificate = (Certificate) staffRequest.getSession().getAttribute("certificate");
		assertEquals(user.getId(), certificate.getUser().getId());
		assertSame(staffRequest, staffChain.getRequest());
	}
}
