/*
 * Implements IEntityDao by sending every operation to the HibernateTemplate of an embedded
 * HibernateDaoSupport, which receives its SessionFactory through setSessionFactory. Single-object
 * and collection operations call the template directly. Property lookups and criteria counts build
 * a DetachedCriteria with createCriteria and bind it to the current Session inside a callback. The
 * paged finds first run a count query made by HqlUtil.refactSql and store the total in the Page.
 * They then run the original HQL limited to one page and store those rows back into the Page.
 */
package com.c504.frame.dao.support;

import com.c504.frame.dao.IEntityDao;
import com.c504.frame.util.HqlUtil;
import com.c504.frame.util.Page;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.util.Assert;

/**
 * <p>标题: CS|BS接口存储数据用的Dao.</p>
 */
public class HibernateDao implements IEntityDao{
	
	/**
	 * Every method goes through daoSupport's template, so the factory must reach daoSupport
	 * through this setter before any data access.
	 */
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
		daoSupport.setSessionFactory(this.sessionFactory);
	}
	
	private static final Log log = LogFactory.getLog(HibernateDao.class);
	
	/** 把hibernate的HibernateDaoSupport注入一个真实的dao中 */
	@SuppressWarnings("unchecked")
	private HibernateDaoSupport daoSupport = new HibernateDaoSupport() {};
	@Autowired
	private SessionFactory sessionFactory;
	
	
	/**
	 * @see com.c504.frame.dao.IEntityDao#getHibernateTemplate()
	 */
	public HibernateTemplate getHibernateTemplate(){
		return daoSupport.getHibernateTemplate();
	}

	/**
	 * @see com.c504.frame.dao.IEntityDao#save(java.lang.Object)
	 */
	public void save(Object entity) {
		log.info("save :"+entity);
		this.getHibernateTemplate().save(entity);
	}
	
	public void saveOrUpdate(Object entity) {
		log.info("saveOrUpdate :"+entity);
		this.getHibernateTemplate().saveOrUpdate(entity);
	}
	
	/**
	 * @see com.c504.frame.dao.IEntityDao#saveAll(java.util.Collection)
	 */
	public void saveAll(Collection collection){
		// saveOrUpdateAll treats each element as saveOrUpdate would, so one collection can mix new
		// and existing entities.
		this.getHibernateTemplate().saveOrUpdateAll(collection);
	}

	/**
	 * @see com.c504.frame.dao.IEntityDao#update(java.lang.Object)
	 */
	public void update(Object entity) {
		this.getHibernateTemplate().update(entity);
	}

	/**
	 * @see com.c504.frame.dao.IEntityDao#delete(java.lang.Object)
	 */
	public void delete(Object entity) {
		log.info("delete:"+entity);
		this.getHibernateTemplate().delete(entity);
	}
	
	/**
	 * @see com.c504.frame.dao.IEntityDao#deleteById(java.lang.Class, java.io.Serializable)
	 */
	public void deleteById(Class entityClass,Serializable id){
		log.info("delete:"+entityClass+":Id="+id);
		// Loads the entity first, so an unknown id does nothing instead of failing; a found entity
		// goes through delete, which logs it again.
		Object o = this.get(entityClass, id);
		if(o != null){
			this.delete(o);
		}
	}
	
	/**
	 * @see com.c504.frame.dao.IEntityDao#deleteAll(java.util.Collection)
	 */
	public void deleteAll(Collection entities){
		log.info("delete all entities");
		// A null collection fails here with IllegalArgumentException carrying this message, before
		// any session work.
		Assert.notNull(entities, "ERROR:Entities is null");
		this.getHibernateTemplate().deleteAll(entities);
	}

	/**
	 * @see com.c504.frame.dao.IEntityDao#get(java.lang.Class, java.io.Serializable)
	 */
	public Object get(Class clazz, Serializable id) {
		return this.getHibernateTemplate().get(clazz, id);
	}

	/**
	 * @see com.c504.frame.dao.IEntityDao#loadAll(java.lang.Class)
	 */
	@SuppressWarnings("unchecked")
	public List loadAll(Class clazz) {
		return this.getHibernateTemplate().loadAll(clazz);
	}
	
	/**
	 * @see com.c504.frame.dao.IEntityDao#find(java.lang.String, java.lang.Object[])
	 */
	public List find(String queryString, Object... values) {
		// A null, empty or whitespace-only query is rejected with IllegalArgumentException; values
		// bind to the positional placeholders in order.
		Assert.hasText(queryString, "ERROR:HQL is null");
		return this.getHibernateTemplate().find(queryString, values);
	}

	public List find(final Page page, final String queryString,final Object... values){
		// The count query gets the same values as the page query, so the HQL from refactSql must
		// keep the same positional placeholders in the same order.
		String countQueryString = HqlUtil.refactSql(queryString);
		// The first row of the count result is cast to Long and taken as the total; it is then
		// narrowed to int for the Page.
		long totalCount = (Long)this.getHibernateTemplate().find(countQueryString, values).get(0);
		page.setCount((int)totalCount);
		List result = this.getHibernateTemplate().executeFind(new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				System.out.println(queryString);
				Query queryObject = session.createQuery(queryString);
				// Values bind by position starting at index 0, left to right across the
				// placeholders; a null array binds nothing.
				if (values != null) {
					for (int i = 0; i < values.length; i++) {
						queryObject.setParameter(i, values[i]);
					}
				}
				// Relies on the total pages that setCount computes. A page number past the end is moved
				// back to the last page.
				if(page.getPageNo() > page.getTotalPage()) 	page.setPageNo(page.getTotalPage());
				queryObject.setMaxResults(page.getPageSize());
				// The offset is (pageNo - 1) * pageSize. pageNo 3 with pageSize 10 skips 20 rows
				// and returns rows 21 to 30. If getTotalPage gives 5 and pageNo was 7, the page
				// was first moved back to 5, giving rows 41 to 50.
				queryObject.setFirstResult((page.getPageNo() - 1) * page.getPageSize());
				return queryObject.list();
			}
		});
		// The same list is stored in the Page and returned.
		page.setEntityCollections(result);
		return result;
	}
	
	public Object findById(Class clazz, Serializable id) {
		return getHibernateTemplate().get(clazz, id);
	}

	public List findBy(final Class entityClass,final String propertyName,final Object value) {
		Assert.notNull(propertyName);
		// Builds a single equality restriction on the named property; the detached criteria is
		// tied to a session only inside the callback.
		final DetachedCriteria detachedCriteria = createCriteria(entityClass, Restrictions.eq(propertyName, value));
		return getHibernateTemplate().executeFind(new HibernateCallback(){
			public Object doInHibernate(Session session)throws HibernateException, SQLException {
				Criteria criteria = detachedCriteria.getExecutableCriteria(session);
				return criteria.list();
			}
		});
	}

	public Object findUniqueBy(Class entityClass, String propertyName,Object value) {
		Assert.notNull(propertyName);
		// Fetches every match, then reduces the list to one entity or null through
		// getUniqueByList.
		List list = findBy(entityClass, propertyName, value);
		return this.getUniqueByList(list);
	}
	
	/**
	 * 取得指定类(对象)中有多少条数据
	 * @param entityClass 对像类
	 */
	public int getCount(Class entityClass) {
		// createCriteria skips the null criterion, so this counts every row of the class.
		return getCount(entityClass, null);
	}
	
	/**
	 * 根据一定的条件查询有多少条记数
	 * @param entityClass 对像类
	 * @param criterion 查询条件
	 */
	public int getCount(Class entityClass, Criterion criterion) {
		final DetachedCriteria detachedCriteria = createCriteria(entityClass, criterion);
		Integer count = (Integer)getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session session)throws HibernateException, SQLException {
				Criteria criteria = detachedCriteria.getExecutableCriteria(session);
				// The row-count projection replaces the selected entities, so uniqueResult yields
				// one number; it is cast to Integer and unboxed on return.
				return criteria.setProjection(Projections.rowCount()).uniqueResult();
			}
		});
		return count; 
	}
	
	/**
	 * Starts a criteria for the class and adds each non-null criterion; a null array or null
	 * elements add nothing, and the criteria then matches all rows.
	 */
	protected DetachedCriteria createCriteria(Class entityClass,Criterion... criterions) {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(entityClass);
		if (criterions != null) {
			for (Criterion criterion : criterions) {
				if (criterion != null) {
					detachedCriteria.add(criterion);
				}
			}
		}
		return detachedCriteria;
	}
	
	
	/**
	 * @see com.c504.frame.dao.IEntityDao#getCount(java.lang.String)
	 */
	public int getCount(String queryString) {
		String countQueryString =HqlUtil.refactSql(queryString);
		// No values are bound here, so the query must have no positional placeholders; the first
		// result row is taken as the total.
		long totalCount = (Long)this.getHibernateTemplate().find(countQueryString).get(0);
		return (int)totalCount;
	}

	/**
	 * @see com.c504.frame.dao.IEntityDao#merge(java.lang.Object)
	 */
	public void merge(Object entity) {
		this.getHibernateTemplate().merge(entity);
	}

	/**
	 * @see com.c504.frame.dao.IEntityDao#find(com.c504.frame.util.Page, java.lang.String, java.lang.String, java.lang.String, java.lang.Object[])
	 */
	public List find(final Page page, final String queryString, final String sort,final String order, final Object... values) {
		// Same count-then-page flow as the unsorted paged find; the count query never includes the
		// sort.
		String countQueryString = HqlUtil.refactSql(queryString);
		long totalCount = (Long)this.getHibernateTemplate().find(countQueryString, values).get(0);
		page.setCount((int)totalCount);
		
		List result = this.getHibernateTemplate().executeFind(new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				String hql = queryString;
				// 排序字段和方向直接拼入hql,只接受属性名和asc/desc
				if(order!=null && (!order.equals("")) && sort!=null && (!sort.equals(""))
						&& sort.matches("[A-Za-z0-9_.]+")
						&& (order.equalsIgnoreCase("asc") || order.equalsIgnoreCase("desc"))){
					// For example, sort "name" with order "DESC" appends " order by name DESC";
					// any pair failing the checks leaves the HQL unsorted instead of raising an
					// error.
					hql += " order by "+sort+" "+order;
				}
				Query queryObject = session.createQuery(hql);
				if (values != null) {
					for (int i = 0; i < values.length; i++) {
						queryObject.setParameter(i, values[i]);
					}
				}
				// Clamped after the count is stored, so a page number past the end returns the
				// last page rather than an empty list.
				if(page.getPageNo() > page.getTotalPage()) 	page.setPageNo(page.getTotalPage());
				queryObject.setMaxResults(page.getPageSize());
				queryObject.setFirstResult((page.getPageNo() - 1) * page.getPageSize());
				return queryObject.list();
			}
		});
		page.setEntityCollections(result);
		return result;
	}

	/**
	 * @see com.c504.frame.dao.IEntityDao#executeHql(java.lang.String, java.lang.Object[])
	 */
	public void executeHql(final String queryString, final Object... values) {
		this.getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session session)throws HibernateException, SQLException {
				session.beginTransaction();
				Query query = session.createQuery(queryString);
				if (values != null) {
					for (int i = 0; i < values.length; i++) {
						query.setParameter(i, values[i]);
					}
				}
				// Runs an HQL update or delete; the affected row count is discarded and the
				// callback returns null.
				query.executeUpdate();
				return null;
			}
		});
	}
	
	private Object getUniqueByList(List list){		
		// Two matches give null just like none, so callers cannot tell a missing row from
		// duplicates.
		if ((list != null) && (list.size() == 1)){
			return list.get(0);
		}
		return null;
	}
	
}
