/*
 * Reads and writes system parameters kept as Statistics rows, with title as key and content as
 * value. Static calls lazily build one instance that fetches its DAO from the bean factory on
 * first use.
 */
package com.c504.frame.util;

import com.c504.frame.dao.IEntityDao;
import com.c504.frame.system.po.Statistics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemParamUtil {
	
	private static SystemParamUtil instance=null;
	
	private IEntityDao dao=null;
	
	private static Map<String,String> paramMap=new HashMap();

	public static void put(String key,String value)
	{
		paramMap.put(key, value);
	}
		
	public static String getProperty(String key)
	{
		if (instance==null)
			instance=new SystemParamUtil();
		return instance.getValueByKey(key);
	}
	
	public static void updateProperty(String key,String value)
	{
		if (instance==null)
			instance=new SystemParamUtil();
		instance.updateStatistics(key,value);
	}
	
	private String getValueByKey(String key)
	{
		List<Statistics> list=dao.findBy(Statistics.class, "title", key);
		// At least one row must have this title or get(0) throws; with duplicate titles, the first
		// row wins.
		return list.get(0).getContent();
	}
	

	private void updateStatistics(String key,String value)
	{
		List<Statistics> list=dao.findBy(Statistics.class, "title", key);

		// Only the first matching row is updated.
		Statistics statistics=list.get(0);

		statistics.setContent(value);
		dao.update(statistics);
	}
	
	private SystemParamUtil()
	{
		dao=(IEntityDao)BeanFactory.getBean("hibernateDao");
	}
}
