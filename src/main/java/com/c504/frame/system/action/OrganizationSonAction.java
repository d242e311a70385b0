/*
 * Manages child organizations: it loads an organization to add under, saves a new child linked to
 * it, and lists the tree under organizationId or the top-level nodes. It reads through both the
 * injected IEntityDao and ISystemService. The form binds the parent into organization and the new
 * node into organizationSon.
 */
package com.c504.frame.system.action;

import com.c504.frame.dao.IEntityDao;
import com.c504.frame.system.po.Organization;
import com.c504.frame.system.service.ISystemService;
import com.c504.frame.util.PageAction;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller(value = "system_organizationSon")
@Scope(value = "prototype")
public class OrganizationSonAction extends PageAction {
	@Autowired
	protected IEntityDao dao = null;
	@Autowired
	private ISystemService systemService;

	private List list = null;
	private Organization organization = new Organization();
	private Organization organizationSon = new Organization();
	private String name = "";
	private int id;
	private int organizationId;

	public int getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(int organizationId) {
		this.organizationId = organizationId;
	}

	public String inputEdit() {
		organization =(Organization) systemService.getObjectById(Organization.class,id );
		return "inputEdit";
	}

	/**
	 * 添加子机构跳转
	 * 
	 * @return
	 * @throws Exception
	 */
	public String addSon() throws Exception {
		// Same lookup as inputEdit(), but through getDao().get, which is declared to throw
		// Exception; only the outcome name differs.
		organization =(Organization)systemService.getDao().get(Organization.class, id);
		return "addSon";
	}

	/**
	 * 保存子机构
	 * 
	 * @return
	 */
	public String addOrganizationSon() {
		// Only the id of the bound organization is used, and the parent is reloaded, so the child
		// points at the stored row rather than at the partly bound form object.
		Organization organizationParent = (Organization) dao.get(
				Organization.class, organization.getId());
		organizationSon.setOrganization(organizationParent);
		systemService.saveObject(organizationSon);
		return "addOrganizationSon";
	}

	public String showOrganizationTree() {
		// organizationId is an int, so when it is not bound it stays 0 and that 0 is sent as the
		// parent id.
		list = systemService.getOrganizationByParentId(organizationId, null);
		return "showOrganizationTree";
	}

	public String showMainOrganization() {
		list = systemService.getMainOrganization(null);
		return "showMainOrganization";
	}

	public List getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Organization getOrganizationSon() {
		return organizationSon;
	}

	public void setOrganizationSon(Organization organizationSon) {
		this.organizationSon = organizationSon;
	}
}
