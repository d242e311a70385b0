/*
 * Declares the shared service contract: entity lookup, save and update through an IEntityDao, HQL
 * queries driven either by jqGrid search conditions or by an operator-keyed parameter map, and
 * file storage either as a database BLOB or under an upload directory on disk. The disk-storage
 * and path methods build their paths from the directory given to setUploadFilePath.
 */
package com.c504.frame.service;

import com.c504.frame.dao.IEntityDao;
import com.c504.frame.system.po.FileBean;
import com.c504.frame.util.Page;
import com.c504.frame.util.SearchCondition;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface IBasicService {

	public abstract IEntityDao getDao();

	/**
	 * 根据实体 id 查找实体
	 * 
	 * @param entityClass
	 *            实体类名称
	 * @param oid
	 *            实体id
	 * @return
	 */
	public abstract Object getObjectById(Class entityClass, Serializable oid);

	/**
	 * 保存实体的方法
	 * 
	 * @param object
	 */
	public abstract void saveObject(Object object);

	/**
	 * 更新实体的方法
	 * 
	 * @param object
	 */
	public abstract void updateObject(Object object);

	/**
	 * 用于jqgrid查询
	 * 
	 * @param page
	 *            分页信息
	 * @param hql
	 *            hql
	 * @param sort
	 *            排序字段
	 * @param order
	 *            升序还是降序
	 * @param values
	 *            hql中对应的值
	 * @return
	 */
	public abstract List findByJqGridModel(SearchCondition searchCondition,
			Page page, String hql, String sort, String order, String... values);

	/**
	 * Variant that reads the search condition, page, sort and order from one map instead of taking
	 * them as separate arguments.
	 */
	public abstract List findByJqGridModel(Map<String, Object> jqGridParam,
			String hql, String... values);

	/**
	 * 将文件保存到数据库
	 * 
	 * @param fileName
	 *            文件名称
	 * @param file
	 *            文件
	 * @return 返回FileBean对象， 包括存储在数据库的文件和文件名
	 */
	public abstract FileBean saveFile2Db(String fileName, File file);

	/**
	 * Turns each usable paramMap entry into an " and ..." HQL clause with a ? placeholder and
	 * appends the matching value to paramList in the same order, so the list can be bound
	 * positionally.
	 */
	public abstract String getSubHql(Map<String, String> paramMap, List paramList);

	/**
	 * 根据paramMap里的动态条件进行查询
	 * 
	 * @param page
	 *            分页对象，可以为null
	 * @param hql
	 *            条件sql
	 * @param paramMap
	 *            参数MAP
	 * @param orderByHql
	 *            排序hql
	 * @return list
	 */
	public abstract List findByParamMap(Page page, String hql,
			Map<String, String> paramMap, String orderByHql);

	/**
	 * 根据paramMap里的动态条件进行查询
	 * 
	 * @param page
	 *            分页对象，可以为null
	 * @param hql
	 *            条件sql
	 * @param paramMap
	 *            参数MAP
	 * @return list
	 */
	public abstract List findByParamMap(Page page, String hql,
			Map<String, String> paramMap);

	/**
	 * Copies each file to disk under a name derived from the fileName entry at the same index and
	 * returns one stored path per file.
	 */
	public abstract String[] saveFile2Hard(File[] file, String[] fileName);

	/**
	 * 将文件内容保存在硬盘中
	 * 
	 * @param fileContent
	 *            文件内容
	 * @param path
	 *            要保存的路径
	 * @param filename
	 *            文件名，包括后缀
	 * @return
	 */
	public File saveFile2Hard(String fileContent, String path, String filename);

	/**
	 * Maps a relative path returned by saveFile2Hard back to an absolute path under the upload
	 * directory.
	 */
	public abstract String getFileRealPath(String dbSavedFilePath);

	/**
	 * 设置文件在硬盘上存储的目录
	 * 
	 * @param uploadFilePath
	 */
	public abstract void setUploadFilePath(String uploadFilePath);

	public abstract String getUploadFilePath();

}
