/*
 * Declares the persistence operations the program runs against Hibernate-mapped entities. It
 * covers saving, updating, merging and deleting single objects or collections, and looking them up
 * by class and id or by one property value. It also counts rows and runs HQL with positional
 * values, optionally limited to one page of a Page object and sorted.
 */
package com.c504.frame.dao;

import com.c504.frame.util.Page;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.springframework.orm.hibernate3.HibernateTemplate;

public interface IEntityDao {
	/**
	 * spring中的bean名称
	 */
	public static final String NAME = "hibernateDao";
	
	public void save(Object entity);
	
	/**
	 * Inserts a new entity or updates an already persisted one, where save always inserts.
	 */
	public void saveOrUpdate(Object entity);

	/**
	 * 批量保存对象
	 */
	public void saveAll(Collection entities);
	
	public void update(Object entity);
	
	public void delete(Object entity);
	
	/**
	 * 根据class、主键删除实体对像
	 */
	public void deleteById(Class entityClass, Serializable id);
	
	/**
	 * 批量删除对象
	 */
	public void deleteAll(Collection entities);
	
	/**
	 * Gives null when no row has the id; findById performs the same lookup.
	 */
	public Object get(Class entityClass, Serializable id);
	
	/**
	 * 取得对象的全部对像
	 * @param entityClass 对像类
	 */
	public List loadAll(Class entityClass);

	/**
	 * 直接使用hql语句查询
	 */
	public List find(String queryString, Object... values);
	
	public Object findById(Class entityClass, Serializable id);
	
	/**
	 * 按字段查询
	 */
	public List findBy(Class entityClass,String propertyName,Object value);
	
	/**
	 * 按字段查询唯一对像
	 */
	public Object findUniqueBy(Class entityClass,String propertyName, Object value);
	
	/**
	 * 返回实体的总记录数
	 */
	public int getCount(Class entityClass);
	
	/**
	 * 返回按某个条件进入的总记录数
	 */
	public int getCount(Class entityClass, Criterion criterion);
	
	/**
	 * Exposes the underlying template so callers can run operations this interface lacks, such as
	 * callbacks on a raw Session.
	 */
	public HibernateTemplate getHibernateTemplate();

	/**
	 * 返回一对像列表数量
	 */
	public int getCount(String queryString);
	
	/**
	 * 合并更新对像
	 */
	public void merge(Object entity);
	
	/**
	 * 直接使用hql语句,根据分页条件查询对像
	 */
	public List find(Page page, String queryString, Object... values);
	
	/**
	 * 直接使用hql语句,带分页的、排序的查询
	 */
	public List find(Page page, String queryString, String sort, String order, Object... values);
	
	/**
	 * 执行直接编写的HQL
	 */
	public void executeHql(String queryString, Object... values);
}
