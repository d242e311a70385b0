/*
 * Seeds the database through the autowired IEntityDao inside the Spring context loaded from
 * applicationContext.xml. initMeun builds a role linked to two top-level menus and their children.
 * initAdmin creates an admin user and attaches that role to it.
 */
package com.c504.frame.junit;

import com.c504.frame.dao.IEntityDao;
import com.c504.frame.system.po.Menu;
import com.c504.frame.system.po.Role;
import com.c504.frame.system.po.User;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = {"classpath:applicationContext.xml"})
public class Init {

	@Autowired
	private IEntityDao dao=null;
	
	@Test
	public void initMeun(){
		Role role=new Role();
		role.setName("系统管理员");
		
		Menu menu=new Menu();
		menu.setName("系统管理");
		dao.save(menu);
		// Each menu is saved before it joins the role's menu set; the role itself is saved only at
		// the end, carrying every collected menu.
		role.getMenus().add(menu);
		
		Menu menu2=new Menu();
		menu2.setName("菜单管理");
		menu2.setHref("menu!showMainMenus.action");
		// Makes this entry a child of the first top-level menu; menu2 is then reused, and each new
		// instance becomes its own row.
		menu2.setMenu(menu);
		dao.save(menu2);
		role.getMenus().add(menu2);
		
		menu2=new Menu();
		menu2.setName("角色管理");
		menu2.setHref("roleManager.html");
		menu2.setMenu(menu);
		dao.save(menu2);
		role.getMenus().add(menu2);
		
		menu2=new Menu();
		menu2.setName("人员管理");
		menu2.setHref("userManager.html");
		menu2.setMenu(menu);
		dao.save(menu2);
		role.getMenus().add(menu2);
		
		// menu is reassigned here, so the next three children hang under this second top-level
		// menu.
		menu=new Menu();
		menu.setName("demo");
		dao.save(menu);
		role.getMenus().add(menu);
		
		menu2=new Menu();
		menu2.setName("LIST");
		menu2.setHref("../demo/listDemo!showUserList.action");
		menu2.setExternal("false");
		menu2.setMenu(menu);
		dao.save(menu2);
		role.getMenus().add(menu2);
		
		menu2=new Menu();
		menu2.setName("LIST1");
		menu2.setHref("../demo/listDemo1!showUserList.action");
		menu2.setExternal("false");
		menu2.setMenu(menu);
		dao.save(menu2);
		role.getMenus().add(menu2);
		
		menu2=new Menu();
		menu2.setName("文件上传案例");
		menu2.setHref("../demo/fileDemo!showAll.action");
		menu2.setExternal("false");
		menu2.setMenu(menu);
		dao.save(menu2);
		role.getMenus().add(menu2);
		
		dao.save(role);
	}

	@Test
	public void initAdmin(){
		User u=new User();
		u.setLoginName("admin");
		u.setName("系统管理员");
		u.setPassword("admin");
		dao.save(u);
		
		String hql="from Role u where name='系统管理员'";
		
		// Needs the role that initMeun saved: with no match, get(0) throws, and with several, the
		// first is used.
		Role r=(Role) dao.find(hql).get(0);
		
		Set<Role> rSet=new HashSet<Role>();
		rSet.add(r);
		
		u.setRoles(rSet);
		
		// u was already persisted by save above, so update writes the new roles set.
		dao.update(u);
	}
}
