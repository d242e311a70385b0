/*
 * Stores ParamConfig records through the injected IEntityDao as a two-level structure: main
 * entries have no paramConfig parent, and child entries point to a main entry. A parent link is
 * made by attaching a new ParamConfig that carries only the parent id, without loading the parent.
 * Lookups return main entries page by page, or the children of a main entry chosen by id or by
 * sysCode.
 */
package com.c504.frame.system.service.impl;

import com.c504.frame.dao.IEntityDao;
import com.c504.frame.service.impl.BasicService;
import com.c504.frame.system.po.ParamConfig;
import com.c504.frame.system.service.IParamConfigService;
import com.c504.frame.util.Page;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParamConfigService extends BasicService implements IParamConfigService {
	@Autowired
	private IEntityDao dao;
	public List getMainParam(Page page){
		// Main entries are exactly those with a null parent, fetched one page at a time.
		String hql="from ParamConfig p where p.paramConfig is null";
		return dao.find(page, hql);
	}
	@Override
	public void saveParamConifg(ParamConfig paramConfig, Integer mainId) {
		// With a null mainId the record is saved as a main entry.
		if(mainId!=null){
			ParamConfig mainParamConfig=new ParamConfig();
			mainParamConfig.setId(mainId);
			paramConfig.setParamConfig(mainParamConfig);
		}	
		dao.save(paramConfig);
	}
	@Override
	public List getParamConfigById(Integer mainId) {
		String hql="from ParamConfig p where p.paramConfig.id=?";
		return dao.find(hql, mainId);
	}
	@Override
	public void save(ParamConfig paramConfig, Integer paramConfigId) {
		// A null id means a new child, saved under paramConfigId. Otherwise the stored record is
		// loaded and overwritten from the incoming bean, except its parent link and the
		// "praramConfigSet" property, which keep their stored values, and then updated.
		if(paramConfig.getId()==null){
			ParamConfig mainParamConfig=new ParamConfig();
			mainParamConfig.setId(paramConfigId);
			paramConfig.setParamConfig(mainParamConfig);
			dao.save(paramConfig);
		}else{
			ParamConfig paramConfigDb=(ParamConfig)dao.get(ParamConfig.class,paramConfig.getId());
			BeanUtils.copyProperties(paramConfig, paramConfigDb, new String[]{"paramConfig","praramConfigSet"});
			dao.update(paramConfigDb);
		}
	}
	@Override
	public List getParamConfigBySysCode(String sysCode) {
		// Matches child entries whose parent's sysCode equals the argument.
		String hql="from ParamConfig p where p.paramConfig.sysCode=?";
		return dao.find(hql, sysCode);
	}

}
