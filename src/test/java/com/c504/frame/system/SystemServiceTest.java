/*
 * Checks service-level helpers against the test database. SystemParamUtil is shown to read and
 * write system parameters stored as title/content rows in sys_statistics. BeanFactory is shown to
 * hand out the same Spring singletons that are injected into the test. A role's sysCode acts as a
 * permission code: login loads a user with roles, and permission checks match that code. A
 * certificate only gains the codes that pass the check.
 */
package com.c504.frame.system;

import static org.junit.Assert.*;

import com.c504.frame.WebTestCase;
import com.c504.frame.dao.IEntityDao;
import com.c504.frame.system.po.Organization;
import com.c504.frame.system.po.Role;
import com.c504.frame.system.po.Statistics;
import com.c504.frame.system.po.User;
import com.c504.frame.system.service.ISystemService;
import com.c504.frame.util.BeanFactory;
import com.c504.frame.util.Certificate;
import com.c504.frame.util.SystemParamUtil;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class SystemServiceTest extends WebTestCase {
	@Autowired
	private ISystemService systemService;

	@Test
	public void systemParametersAreReadAndChangedByKey() {
		Statistics statistics = new Statistics();
		statistics.setTitle(unique("key"));
		statistics.setContent("v1");
		dao.save(statistics);
		// title is the key and content the value.
		assertEquals("v1", SystemParamUtil.getProperty(statistics.getTitle()));
		SystemParamUtil.updateProperty(statistics.getTitle(), "v2");
		// updateProperty writes through to the database row, and the next read returns the new
		// value.
		assertEquals(1, count("select count(*) from sys_statistics where title=? and content='v2'", statistics.getTitle()));
		assertEquals("v2", SystemParamUtil.getProperty(statistics.getTitle()));
	}

	@Test
	public void beansAreHandedOutsideTheWeb() {
		assertTrue(BeanFactory.getBean(IEntityDao.NAME) instanceof IEntityDao);
		// assertSame shows the lookup gives the very bean Spring injected, not a new instance.
		assertSame(systemService, BeanFactory.getBean("systemService"));
	}

	@Test
	public void permissionsComeFromTheUsersRolesAndMoveToTheCertificate() throws Exception {
		String code = unique("code");
		Role role = new Role();
		role.setSysCode(code);
		dao.save(role);
		User saved = new User();
		saved.setLoginName(unique("perm"));
		saved.getRoles().add(role);
		dao.save(saved);
		// Reloading through login gives the user as the service sees them, with roles from the
		// database rather than the object saved above.
		User user = systemService.login(saved.getLoginName());
		assertTrue(systemService.checkPermissions(user, code));
		assertFalse(systemService.checkPermissions(user, "other"));
		Certificate certificate = new Certificate(user);
		// A code the user lacks is refused and not added, so the set ends up holding only the
		// granted code.
		assertFalse(systemService.checkPermissionAndAdd2Certificate(certificate, "other"));
		assertTrue(systemService.checkPermissionAndAdd2Certificate(certificate, code));
		assertEquals(java.util.Collections.singleton(code), certificate.getPermissions());

		Organization organization = new Organization();
		organization.setName(unique("o"));
		dao.save(organization);
		systemService.addOrganization(user.getId(), organization.getId());
		// addOrganization stores the link in sys_user's organization_id column.
		assertEquals(organization.getId(), jdbc.queryForObject("select organization_id from sys_user where id=?", Integer.class, user.getId()));
		// An unknown login name gives null, not an exception.
		assertNull(systemService.login(unique("nobody")));
	}
}
