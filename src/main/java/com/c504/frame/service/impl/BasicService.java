/*
 * Implements the service contract on top of an injected IEntityDao. findByJqGridModel splices
 * jqGrid search rules into the HQL ahead of any group by or order by tail located by splitHql.
 * findByParamMap appends clauses and positional parameters produced by getSubHql and setParamList.
 * saveFile2Db inserts a placeholder BLOB, reloads it under an upgrade lock and streams the file
 * into it within one transaction. Disk storage writes under the classpath root, then
 * uploadFilePath, then a per-day folder with nanoTime-based names, and getFileRealPath and
 * deleteFile resolve the relative paths this produces.
 */
package com.c504.frame.service.impl;

import com.c504.frame.dao.IEntityDao;
import com.c504.frame.service.IBasicService;
import com.c504.frame.system.po.FileBean;
import com.c504.frame.util.Criterion;
import com.c504.frame.util.Page;
import com.c504.frame.util.SearchCondition;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.sql.Blob;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.lob.SerializableBlob;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.stereotype.Component;

@Component("basicService")
public class BasicService implements IBasicService {

	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Shared by all instances and used only inside the static synchronized helpers below, which
	 * serialize access because SimpleDateFormat keeps mutable parsing state.
	 */
	private static SimpleDateFormat df = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	@Autowired
	protected IEntityDao dao = null;

	/**
	 * Directory below the classpath root where uploaded files live; every disk path method
	 * concatenates it.
	 */
	private String uploadFilePath;
	
	/**
	 * Produces the eight-digit day folder names used by saveFile2Hard and getUploadForder.
	 */
	private SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");

	public IEntityDao getDao() {
		return dao;
	}

	public void setDao(IEntityDao dao) {
		this.dao = dao;
	}

	public Object getObjectById(Class entityClass, Serializable oid) {
		return this.dao.findById(entityClass, oid);
	}

	public void saveObject(Object object) {
		this.dao.save(object);
	}

	public void updateObject(Object object) {
		this.dao.update(object);
	}

	@Override
	public List findByJqGridModel(SearchCondition searchCondition, Page page,
			String hql, String sort, String order, String... values) {
		// Element 0 takes the conditions; an optional element 1 holds the group by or order by
		// tail, which must stay after them.
		String[] hqls = splitHql(hql);
		String selectHql = hqls[0];
		StringBuffer buffer = new StringBuffer(selectHql);
		// Checks the whole hql, tail included, for a lowercase "where"; without one, " where 1=1 "
		// lets every condition begin with "and".
		if (!hql.contains("where"))
			buffer.append(" where 1=1 ");
		// Marks where conditions begin, so the first rule gets " and (" and later ones are joined
		// by the group operator, e.g. rules a and b with OR give " and (a OR b) ".
		int conditionStart = buffer.length();
		Criterion criterion = null;
		Iterator<Criterion> iter = searchCondition.getRules().iterator();
		while (iter.hasNext()) {
			criterion = iter.next();
			if (criterion.isNotNull()) {
				buffer.append(buffer.length() == conditionStart ? " and (" : " " + searchCondition.getGroupOp() + " ")
						.append(criterion.convertToSql());
			}
		}
		// The parenthesis is closed only if at least one rule was appended.
		if (buffer.length() > conditionStart)
			buffer.append(") ");
		if (hqls.length == 2) {
			buffer.append(hqls[1]);
		}
		List list = dao.find(page, buffer.toString(), sort, order, null);
		page.setEntityCollections(null);
		return list;
	}

	public List findByJqGridModel(Map<String, Object> jqGridParam, String hql,
			String... values) {
		// Expects the keys "searchCondition", "page", "sort" and "order"; a missing key yields
		// null for that argument.
		SearchCondition searchCondition = (SearchCondition) jqGridParam
				.get("searchCondition");
		Page page = (Page) jqGridParam.get("page");
		String sort = (String) jqGridParam.get("sort");
		String order = (String) jqGridParam.get("order");
		return findByJqGridModel(searchCondition, page, hql, sort, order, values);
	}

	/**
	 * Cuts at the first "group by", or failing that the first "order by", matched
	 * case-insensitively: "from A a where x=1 order by a.id" gives ["from A a where x=1 ", "order
	 * by a.id"], and a query with neither phrase comes back as a one-element array.
	 */
	private String[] splitHql(String hql) {
		// 在group by或order by处将hql语句切割成两部分
		int i = hql.toLowerCase().indexOf("group by") != -1 ? hql.toLowerCase()
				.indexOf("group by") : hql.toLowerCase().indexOf("order by");
		String[] hqls;
		if (i != -1) {
			hqls = new String[] { hql.substring(0, i), hql.substring(i) };
		} else {
			hqls = new String[] { hql };
		}
		return hqls;
	}

	public List findByParamMap(Page page, String hql,
			Map<String, String> paramMap, String orderByHql) {
		List paramList = new ArrayList();

		// getSubHql fills paramList in the same order as the placeholders it appends, so toArray
		// binds positionally.
		hql += getSubHql(paramMap, paramList);
		// orderByHql is appended verbatim after the conditions, so it needs its own leading space.
		hql += orderByHql;
		// A null page runs the unpaged DAO overload.
		if (page != null) {
			return this.dao.find(page, hql, paramList.toArray());
		} else {
			return this.dao.find(hql, paramList.toArray());
		}
	}

	public List findByParamMap(Page page, String hql,
			Map<String, String> paramMap) {
		List paramList = new ArrayList();

		hql += getSubHql(paramMap, paramList);
		if (page != null) {
			return this.dao.find(page, hql, paramList.toArray());
		} else {
			return this.dao.find(hql, paramList.toArray());
		}
	}

	public List findByCondition() {

		return null;

	}

	public FileBean saveFile2Db(final String fileName, final File file) {

		// Returns null without touching the database when the name is null or blank or the file is
		// null.
		if (fileName == null || fileName.trim().equals("") || file == null) {
			return null;
		}

		return (FileBean) dao.getHibernateTemplate().execute(
				new HibernateCallback() {

					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {

						byte[] buffer = new byte[1];
						// 先以占位内容创建大对象，再通过BLOB输出流写入文件内容
						buffer[0] = 1;
						FileBean fileBean = new FileBean();

						// The transaction is begun on the callback's session and committed or
						// rolled back here.
						Transaction tx = session.beginTransaction();
						// 设置fileBean的文件名和文件
						fileBean.setFileName(fileName);
						fileBean.setFileContent(Hibernate.createBlob(buffer));

						session.save(fileBean);
						// flush forces the INSERT so refresh can reload the row with
						// LockMode.UPGRADE, giving a writable handle on the stored BLOB.
						session.flush();
						session.refresh(fileBean, LockMode.UPGRADE);

						// The cast expects Hibernate to have wrapped the reloaded LOB in
						// SerializableBlob; getWrappedBlob exposes the underlying JDBC Blob.
						SerializableBlob serializableBlob = (SerializableBlob) fileBean
								.getFileContent();

						Blob blob = serializableBlob.getWrappedBlob();

						// JDBC BLOB positions start at 1, so writing begins at the first byte,
						// over the placeholder.
						OutputStream out = blob.setBinaryStream(1);

						byte[] content = new byte[10 * 1024];

						FileInputStream fis = null;
						try {
							fis = new FileInputStream(file);
							int len;
							while ((len = fis.read(content)) != -1) {
								out.write(content, 0, len);
							}
							fis.close();
							out.flush();
							out.close();
						} catch (FileNotFoundException e) {
							// Both failure paths roll back so the placeholder row is not
							// committed, then rethrow as HibernateException.
							tx.rollback();
							throw new HibernateException(e);
						} catch (IOException e) {
							tx.rollback();
							throw new HibernateException(e);
						}

						session.save(fileBean);
						tx.commit();
						return fileBean;
					}
				});
	}

	/**
	 * Keys have the form "property op" or "property op Type", split on single spaces; entries with
	 * a null or empty value, fewer than two key parts or an unknown operator add nothing. E.g.
	 * {"a.age ge Integer": "18"} yields " and a.age>=?" and adds Integer 18 to paramList.
	 */
	public String getSubHql(Map<String, String> paramMap, List paramList) {

		String subHql = "";
		if (paramMap == null) {
			return subHql;
		}
		Map.Entry<String, String> e = null;

		for (Iterator<Map.Entry<String, String>> iterator = paramMap.entrySet()
				.iterator(); iterator.hasNext();) {
			e = iterator.next();
			if (e.getValue() == null || e.getValue().equals("")) {
				continue;
			}
			String[] paramOp = e.getKey().split(" ");
			if (paramOp.length < 2) {
				continue;
			}

			if (paramOp[1].equals("eq")) {

				subHql += (" and " + paramOp[0] + "=?");
				setParamList(paramOp, paramList, e.getValue());

			} else if (paramOp[1].equals("lt")) {

				subHql += (" and " + paramOp[0] + "<?");
				setParamList(paramOp, paramList, e.getValue());

			} else if (paramOp[1].equals("gt")) {

				subHql += (" and " + paramOp[0] + ">?");
				setParamList(paramOp, paramList, e.getValue());

			} else if (paramOp[1].equals("le")) {

				subHql += (" and " + paramOp[0] + "<=?");
				setParamList(paramOp, paramList, e.getValue());

			} else if (paramOp[1].equals("ge")) {

				subHql += (" and " + paramOp[0] + ">=?");
				setParamList(paramOp, paramList, e.getValue());
			} else if (paramOp[1].equals("like")) {
				// 模糊查询的值作为参数传入
				if (paramOp[0].contains("(")) {
					subHql += (" and " + paramOp[0] + " like upper(?)");
				} else {
					subHql += (" and " + paramOp[0] + " like ?");
				}
				paramList.add("%" + e.getValue() + "%");
			}
		}
		return subHql;
	}

	/**
	 * The optional third key part picks the type: Integer parses the text and throws
	 * NumberFormatException on bad input; Date expects yyyy-MM-dd and moves it to a day boundary,
	 * lt and ge using 00:00:00 and the other operators 23:59:59, so "ge D" includes all of day D
	 * and "gt D" excludes it. ParseException is caught and printed.
	 */
	private void setParamList(String[] paramOp, List paramList, String value) {
		if (paramOp.length == 3 && paramOp[2].equals("Integer")) {

			paramList.add(new Integer(value));

		} else if (paramOp.length == 3 && paramOp[2].equals("Date")) {
			try {

				if (paramOp[1].equals("lt") || paramOp[1].equals("ge")) {
					paramList.add(getFirstMisOfDay(value));
				} else {
					paramList.add(getLastMisOfDay(value));
				}

			} catch (ParseException e1) {

				e1.printStackTrace();
			}

		} else {
			paramList.add(value);
		}
	}

	/**
	 * Static synchronized because df is shared.
	 */
	private static synchronized Date getLastMisOfDay(String value) throws ParseException {
		return df.parse(value.concat(" 23:59:59"));
	}

	private static synchronized Date getFirstMisOfDay(String value) throws ParseException {
		return df.parse(value.concat(" 00:00:00"));
	}

	@Override
	public String[] saveFile2Hard(File[] file, String[] fileName) {
		String[] filePath = new String[file.length];

		String currentForder = sf.format(new Date());
		
		
		byte[] b = new byte[1024 * 28];
		InputStream is = null;
		OutputStream os = null;
		for (int i = 0; i < file.length; i++) {
			// 获取后缀名
			String hz = "";
			// The extension is the text after the last dot, e.g. "a.tar.gz" gives "gz"; a name
			// without a dot gets an empty extension and so a trailing dot.
			if (fileName[i].contains(".")) {
				String[] hzTemp = fileName[i].split("\\.");
				hz = hzTemp[hzTemp.length - 1];
			}

			// The stored name keeps only the extension of the original name.
			File hardFile = new File(
					getUploadForder(currentForder) + File.separator
							+ getFileName() + "." + hz);
			try {
				hardFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				is = new FileInputStream(file[i]);
				os = new FileOutputStream(hardFile);
			} catch (FileNotFoundException e1) {
				// A missing source or unopenable target aborts the whole call; files written
				// earlier in the loop remain.
				throw new UncheckedIOException(e1);
			}
			int len;

			try {
				while ((len = is.read(b)) != -1) {
					os.write(b, 0, len);
					os.flush();
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			} finally {
				// Runs on success and failure alike, closing both streams for this file before the
				// next iteration reuses the variables.
				try {
					os.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					is.close();
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			filePath[i] = currentForder+File.separator+ hardFile.getName();
		}

		return filePath;
	}

	/**
	 * The name is the decimal System.nanoTime() value.
	 */
	private synchronized String getFileName() {

		return System.nanoTime() + "";

	}

	protected String getUploadForder() {
		
		String currentForder = sf.format(new Date());
		
		return getUploadForder(currentForder);
	}
	
	protected String getUploadForder(String currentForder) {
		
		
		// The root is the path of the root classpath resource; missing directories are created.
		File forder = new File(
				getClass().getResource("/").getPath()+File.separator+uploadFilePath+File.separator+currentForder);
		if (!forder.exists()) {
			try {
				forder.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return forder.getAbsolutePath();
	}

	/**
	 * 删除文件
	 * 
	 * @param path
	 *            相对于上传目录的路径
	 */
	protected void deleteFile(String path) {
		if (path == null || path.equals("")) {
			return;
		}
		// Accepts '/'-separated relative paths, as returned by saveFile2Hard, by converting them
		// to the platform separator; a missing file is ignored.
		path = path.replace("/", File.separator);
		File file = new File(getClass().getResource("/").getPath()+File.separator+uploadFilePath+File.separator+path);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Writes fileContent as UTF-8, replacing any existing content; the directory must already
	 * exist, and null is returned if opening, writing or closing fails.
	 */
	public File saveFile2Hard(String fileContent, String path, String filename) {
		File file = new File(path + File.separator + filename);
		try {
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		BufferedWriter bw = null;
		
		try {
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), Charset.forName("UTF-8")));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		}
		try {
			bw.write(fileContent);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		try {
			bw.flush();
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return file;

	}

	@Override
	public String getFileRealPath(String dbSavedFilePath) {
		String realPath = getClass().getResource("/").getPath()+uploadFilePath+File.separator+dbSavedFilePath;
		// Converting every '/' lets stored paths with either separator resolve on the current
		// platform.
		return realPath.replace("/", File.separator);
	}

	public static void main(String[] args) {
		System.out.println(File.separator);
	}

	@Override
	public String getUploadFilePath() {
		return uploadFilePath;
	}

	@Override
	public void setUploadFilePath(String uploadFilePath) {
		this.uploadFilePath = uploadFilePath;
	}
}
