/*
 * Handles organization administration: paged listing, loading a record for the edit form, saving
 * or updating, and deleting by id. saveOrganization() chooses between insert and update from the
 * bound organization's id, and on insert attaches the parent given by parentOrganId. inputEdit()
 * prepares op, msg and the button flags for the "editOrgan" view.
 */
package com.c504.frame.system.action;

import com.c504.frame.system.po.Organization;
import com.c504.frame.system.service.ISystemService;
import com.c504.frame.util.PageAction;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller(value="system_organization")
@Scope("prototype")
public class OrganizationAction extends PageAction{
	private List list=null;
	private Organization organization=new Organization();//组织机构对象
	private String name="";
	private Integer id;//部门主键
	private String op;//添加或者修改
	private boolean showAddBtn;//是否允许添加子节点
	private boolean showDelBtn;//是否显示删除按钮
	private Integer parentOrganId;//部门父节点id
	private String msg;//提示信息
	@Autowired
	private ISystemService systemService=null;
	/**
	 * 添加组织机构
	 * @return
	 */
	public String addOrganization(){
		systemService.saveObject(organization);
		return "addOrganization";
	}
  /**
   * 显示所有的组织机构
   * @return
   */
  public String showAllOrganization(){
	  // page is the paging state inherited from PageAction.
	  list=systemService.showAllOrganization(page);
	  return "showAllOrganization";
  }
  /**
   * 编辑跳转
   * @return
 * @throws Exception 
   */
  public String update() throws Exception{
	  organization=(Organization)systemService.getDao().get(Organization.class, this.id);
	  return "update";
  }
  /**
   * 保存或者更新机构
   * @return
   */
  public String saveOrganization(){
	// A non-null, non-zero id marks an existing record; 0 is treated like null, so a form that
	// posts id=0 creates a new organization.
	if(organization.getId()!=null&&organization.getId()!=0){
		Organization organizationDb = (Organization)systemService.getDao().get(Organization.class, organization.getId());
		// Copies the submitted fields onto the loaded row but skips the parent link and the child
		// set, so an edit form that does not post them leaves the record's place in the tree
		// unchanged.
		BeanUtils.copyProperties(organization, organizationDb, new String[]{"organization","organizationSet"});
		systemService.updateObject(organizationDb);
	}else{
		Organization parentOrgan = null;
		// The parent follows the same rule: null or 0 leaves parentOrgan null, so the new record
		// is saved as a top-level organization.
		if(parentOrganId!=null&&parentOrganId!=0){
			parentOrgan = (Organization)systemService.getObjectById(Organization.class, parentOrganId);
		}
		organization.setOrganization(parentOrgan);
		systemService.saveObject(organization);
	}
	return "success";
  }
  
 
  /**
   * 添加或者修改部门信息
   * @return
   */
  public String inputEdit(){
	  
	  this.op="update";
	  // Without a usable id the field keeps the blank Organization created at construction, so the
	  // checks below run on that empty object.
	  if(id!=null&&id!=0){
		  organization=(Organization)systemService.getDao().get(Organization.class, id);
	  }
	  
	  // Delete is shown only for a node without children.
	  if(organization.getOrganizationSet().size()==0){
		  this.showDelBtn=true;
	  }
	  // Adding a child is offered only when an existing node is edited; for a new one showAddBtn
	  // stays false.
	  if(id!=null&&id!=0){
		  msg=new StringBuilder("修改部门【").append(organization.getName()).append("】").toString();
		  showAddBtn=true;
	  }else{
		  msg="新增部门";
	  }
	 
	return "editOrgan";	  
  }
  
  public String delOrgan(){
	  systemService.getDao().deleteById(Organization.class, id);
	  return "success";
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
	public int getid() {
		return id;
	}
	public void setid(int id) {
		this.id = id;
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
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setList(List list) {
		this.list = list;
	}
	public Integer getParentOrganId() {
		return parentOrganId;
	}
	public void setParentOrganId(Integer parentOrganId) {
		this.parentOrganId = parentOrganId;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
}
