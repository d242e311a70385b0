/*
 * Service contract for ParamConfig records arranged as main entries and child entries, with saving
 * and lookups by main id or system code.
 */
package com.c504.frame.system.service;

import com.c504.frame.service.IBasicService;
import com.c504.frame.system.po.ParamConfig;
import com.c504.frame.util.Page;

import java.util.List;

public interface IParamConfigService extends IBasicService {
	public List getMainParam(Page page);
	public void saveParamConifg(ParamConfig paramConfig,Integer mainId);
	public List getParamConfigById(Integer mainId);
	public void save(ParamConfig paramConfig,Integer paramConfigId);
	public List getParamConfigBySysCode(String sysCode);
}
