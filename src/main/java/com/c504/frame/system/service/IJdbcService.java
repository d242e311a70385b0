/*
 * Contract for raw SQL access over a Spring JdbcTemplate. It covers paged and unpaged queries that
 * return rows as maps keyed by column name, single-column queries returning a set, building filter
 * fragments from parameter maps, and running arbitrary statements. The template can be both set
 * and read, so callers can supply or reuse the connection source.
 */
package com.c504.frame.system.service;

import com.c504.frame.util.Page;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.jdbc.core.JdbcTemplate;

public  interface  IJdbcService {
	void setJdbcTemplate(JdbcTemplate jdbcTemplate);

	/**
	 * 根据表格示意图的条件进行查询
	 * @param page
	 * @param jqGridParam
	 * @param sqlString
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List findByJqGridModel(Page page, Map jqGridParam,String sqlString);
	
	/**
	 * 分页查询
	 * @param page
	 * @param sql
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List findByPage(final Page page,final String sql);
	
	/**
	 * 分页查询，countSql 计算总记录条数Sql
	 * @param page
	 * @param sql
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List findByPage(final Page page,final String sql,final String countSql);
	
	/**
	 * 根据sql查询查询出的数据以map类型返回，其中key值为列名，value为列值
	 * @param sql
	 * @param param
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List findBySql(final String sql,final Object ...param);
	
	/**
	 * 根据表格示意图的条件生成子sql语句
	 * @param paramMap
	 * @return
	 */
	public String getSubSql(Map<String,String> paramMap);
	
	/**
	 * 执行sql，返回boolean类型，
	 * @param sql
	 * @return 第一个结果是否为结果集
	 */
	public Boolean executeSql(final String sql);
	
	/**
	 * 获取jdbcTemplate
	 * @return
	 */
	public JdbcTemplate getJdbcTemplate();
	
	/**
	 * Collects only the first column of each row; because the result is a Set, duplicate values
	 * collapse into one.
	 */
	@SuppressWarnings("unchecked")
	public Set findBySinlgeColumnSql(final String sql,final Object ...param);
}
