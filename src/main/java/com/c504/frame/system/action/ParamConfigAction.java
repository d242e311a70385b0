/*
 * Lists and edits parameter configuration entries through IParamConfigService. It shows a paged
 * list of main parameters and the entries under paramConfigId, and saves an entry with
 * paramConfigId as its parent. Unlike the other actions here, it carries no controller or scope
 * annotation.
 */
package com.c504.frame.system.action;

import com.c504.frame.system.po.ParamConfig;
import com.c504.frame.system.service.IParamConfigService;
import com.c504.frame.util.PageAction;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class ParamConfigAction extends PageAction {
	
	@Autowired
	private IParamConfigService paramConfigService=null;

	/**
	 * 参数列表
	 */
	private List list=null;
	/**
	 * 参数对象
	 */
	private ParamConfig paramConfig=new ParamConfig();
	/**
	 * 上级参数id
	 */
	private Integer paramConfigId;
	
	
	public String showMainParam(){
		list=paramConfigService.getMainParam(page);
		return "showMainParam";
	}
	
	public String showParamConfigById(){
		list = paramConfigService.getParamConfigById(paramConfigId);
		return "showParamConfigById";
	}
	
	public String saveChildParam(){
		paramConfigService.saveParamConifg(paramConfig, paramConfigId);
		return "saveChildParam";
	}
	
	public String inputEdit(){
		// A bound id means editing, so the stored entry replaces the form object; with no id, the
		// blank ParamConfig from construction is shown for a new entry.
		if(paramConfig.getId()!=null){
			paramConfig = (ParamConfig) paramConfigService.getObjectById(ParamConfig.class, paramConfig.getId());
		}
		return "inputEdit";
	}
	
	public String save(){
		// Shares the "saveChildParam" outcome with saveChildParam().
		paramConfigService.save(paramConfig, paramConfigId);
		return "saveChildParam";
	}
	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public ParamConfig getParamConfig() {
		return paramConfig;
	}

	public void setParamConfig(ParamConfig paramConfig) {
		this.paramConfig = paramConfig;
	}

	public Integer getParamConfigId() {
		return paramConfigId;
	}

	public void setParamConfigId(Integer paramConfigId) {
		this.paramConfigId = paramConfigId;
	}
	
}
