/*
 * Serves the menu administration screens: it lists the tree under a parent or the top-level menus,
 * prepares the edit form, and passes add, update and delete to ISystemService. The form preparers
 * fill op, msg and the showAddBtn and showDelBtn flags that the shared "inputEdit" view reads.
 * add() then receives the bound menu together with menuId as its parent.
 */
package com.c504.frame.system.action;

import com.c504.frame.system.po.Menu;
import com.c504.frame.system.service.ISystemService;
import com.c504.frame.util.PageAction;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller(value = "system_menu")
@Scope(value = "prototype")
public class MenuAction extends PageAction {
	@Autowired
	private ISystemService systemService = null;
	private List list;
	private Menu menu = new Menu();
	private int id;
	private String msg;
	private int menuId; 
	private String op;//方法类型,add添加或者update修改
	private boolean showAddBtn;//是否允许添加
	private boolean showDelBtn;//是否显示删除按钮
	

	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	// 显示系统树形菜单
	public String showMenus() {
		list = systemService.getMenusByParentId(menuId,this.getCertificate());
		return "showMenus";
	}

	// 显示系统一级菜单
	public String showMainMenus() {
		list = systemService.getAllMailMenu();
		return "showMainMenus";
	}

	public String inputEdit() {
		op="update";
		menu =(Menu) systemService.getObjectById(Menu.class,id);
		// Delete is offered only for a menu with no children; otherwise showDelBtn keeps its
		// default of false.
		if(menu.getMenuSet().size()==0){
			showDelBtn=true;
		}
		// Adding a child is offered at every level except 3.
		if(menu.getLevel()==3){
			showAddBtn=false;
		}else{
			showAddBtn=true;
		}
		msg = new StringBuilder("修改菜单").append(menu.getName()).toString();
		return "inputEdit";
	}

	// 添加菜单初始化
	public String inputAdd() {
		// menuId 0 means there is no parent, so the form adds a top-level menu. Any other value
		// loads that menu to name it in the heading, so menuId 5 gives "添加" + name of menu 5 +
		// "的子菜单".
		if(menuId==0){
			msg = "添加主菜单";
		}else{
			menu = (Menu)systemService.getObjectById(Menu.class, menuId);
			msg = new StringBuilder("添加").append(menu.getName()).append(
			"的子菜单").toString();
		}
		op = "add";
		return "inputEdit";
	}
	
	public String add(){
		op="update";
		systemService.addMenu(menu, menuId);
		return "success";
	}

	// 修改菜单
	public String update() {
		op="update";
		systemService.updateMenu(menu);
		return "success";
	}

	// 删除菜单
	public String delete() {
		systemService.deleteMenu(id);
		return "success";
	}

	public List getList() {
		return list;
	}

	public Menu getMenu() {
		return menu;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getOp() {
		return op;
	}
	public void setOp(String op) {
		this.op = op;
	}
	public boolean isShowAddBtn() {
		return showAddBtn;
	}
	public void setShowAddBtn(boolean showAddBtn) {
		this.showAddBtn = showAddBtn;
	}
	public boolean isShowDelBtn() {
		return showDelBtn;
	}
	public void setShowDelBtn(boolean showDelBtn) {
		this.showDelBtn = showDelBtn;
	}
}
