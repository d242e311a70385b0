/*
 * Base class for integration tests that run real Struts actions and the DAO against the database
 * set up by applicationContext.xml. call builds a fresh request on the same mock HTTP session, so
 * a login made in one call is still there in the next. It then runs the action inside inSession,
 * which binds one Hibernate session to the thread and closes it afterwards. The helper factories
 * save menus, roles and users through the DAO under unique names, and count reads row counts
 * straight through JDBC.
 */
package com.c504.frame;

import com.c504.frame.dao.IEntityDao;
import com.c504.frame.system.po.Menu;
import com.c504.frame.system.po.Role;
import com.c504.frame.system.po.User;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.ValueStack;
import com.opensymphony.xwork2.util.ValueStackFactory;

import javax.servlet.ServletException;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.StrutsSpringJUnit4TestCase;
import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Runs requests through struts.xml and applicationContext.xml as the webapp joins them, each inside
 * its own Hibernate session as OpenSessionInViewFilter gives it, one HTTP session for a test.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:applicationContext.xml")
public abstract class WebTestCase extends StrutsSpringJUnit4TestCase<Object> {
	@Autowired
	protected IEntityDao dao;
	@Autowired
	protected SessionFactory sessionFactory;
	@Autowired
	protected JdbcTemplate jdbc;

	/** Runs uri with name/value parameter pairs and returns what the response holds. */
	protected String call(String uri, String... params) throws Exception {
		// Kept before initServletMockObjects replaces request and response, then put back, so
		// session attributes such as the certificate survive from one call to the next.
		MockHttpSession session = (MockHttpSession) request.getSession();
		initServletMockObjects();
		request.setSession(session);
		// a new action context for each request, as StrutsPrepareAndExecuteFilter makes it
		ValueStack stack = dispatcher.getContainer().getInstance(ValueStackFactory.class).createValueStack();
		ActionContext.setContext(new ActionContext(stack.getContext()));
		// ServletActionContext stores the request in the current ActionContext, so this must come
		// after setContext.
		ServletActionContext.setRequest(request);
		// params alternate name and value, so call(uri, "id", "5") adds id=5; an odd count makes
		// params[i + 1] throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		// Returns the rendered response text, or the redirected URL when the action redirects.
		return inSession(() -> {
			try {
				return executeAction(uri);
			} catch (ServletException e) {
				// a redirect result answers 302, which executeAction takes for an error
				if (response.getRedirectedUrl() == null) {
					throw e;
				}
				return response.getRedirectedUrl();
			}
		});
	}

	/**
	 * Runs work with a Hibernate session bound to the thread, so lazy associations can load inside
	 * it. Unbinding and closing in finally release the session even when work throws.
	 */
	protected <T> T inSession(Work<T> work) throws Exception {
		Session session = SessionFactoryUtils.getSession(sessionFactory, true);
		// With MANUAL flush, changes made on this session are written only if something flushes it
		// explicitly.
		session.setFlushMode(FlushMode.MANUAL);
		// Binding lets code that looks the session up through Spring's SessionFactoryUtils reuse
		// this session instead of opening its own.
		TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(session));
		try {
			return work.run();
		} finally {
			// Unbound before it is closed, so no later lookup on this thread can get a closed
			// session.
			TransactionSynchronizationManager.unbindResource(sessionFactory);
			SessionFactoryUtils.closeSession(session);
		}
	}

	/**
	 * Binds args to the ? placeholders in order and returns the single count, checking the
	 * database directly rather than through Hibernate.
	 */
	protected int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	/**
	 * Saves a menu with a unique name under parent, or as a top menu when parent is null.
	 */
	protected Menu menu(Menu parent) {
		Menu menu = new Menu();
		menu.setName(unique("m"));
		menu.setMenu(parent);
		dao.save(menu);
		return menu;
	}

	/**
	 * Saves a role holding the given menus, which may be none.
	 */
	protected Role role(String name, Menu... menus) {
		Role role = new Role();
		role.setName(name);
		role.getMenus().addAll(java.util.Arrays.asList(menus));
		dao.save(role);
		return role;
	}

	/** Saves a user (password "pw") holding a new role that holds a new top menu. */
	protected User userWithRole(String loginName) {
		User user = new User();
		user.setLoginName(loginName);
		user.setPassword("pw");
		user.setStaffId(loginName);
		// role and menu each save their object before the user is saved, so the user's role set
		// refers to stored rows.
		user.getRoles().add(role(unique("role"), menu(null)));
		dao.save(user);
		return user;
	}

	/**
	 * nanoTime makes names that in practice differ across tests and runs, so tests can find their
	 * own rows by prefix without cleaning up.
	 */
	protected static String unique(String prefix) {
		return prefix + System.nanoTime();
	}

	/**
	 * Body for inSession; unlike Runnable, it returns a value and may throw checked exceptions.
	 */
	public interface Work<T> {
		T run() throws Exception;
	}
}
