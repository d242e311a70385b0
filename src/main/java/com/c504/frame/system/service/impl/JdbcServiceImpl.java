/*
 * Runs raw SQL through a Spring JdbcTemplate and turns each row into a HashMap keyed by column
 * name, with values read by getValue according to the JDBC column class. Paged queries first count
 * rows, either by wrapping the query in a count(*) subselect or by running a separate count query,
 * and store the total on the Page. They then fetch at most pageNo*pageSize rows with a scrollable
 * cursor and skip to the first row of the requested page. findByJqGridModel adds a filter built
 * from a SearchCondition before any GROUP BY or ORDER BY tail, while getSubSql builds "and"
 * fragments from a parameter map. Every call borrows a connection through jdbcTemplate.execute.
 */
package com.c504.frame.system.service.impl;

import com.c504.frame.system.service.IJdbcService;
import com.c504.frame.util.Criterion;
import com.c504.frame.util.Page;
import com.c504.frame.util.SearchCondition;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.StatementCallback;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.stereotype.Service;

/**
 * jdbc
 **/
@Service("localJdbcService")
public class JdbcServiceImpl implements IJdbcService{
	/**
	 * Set by Spring injection or setJdbcTemplate; every query method dereferences it, so it must
	 * be set before any call.
	 */
	@Autowired JdbcTemplate jdbcTemplate =null;
	/* (non-Javadoc)
	 * @see com.c504.frame.system.service.IJdbcService#getJdbcTemplate()
	 */
	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}
	/* (non-Javadoc)
	 * @see com.c504.frame.system.service.IJdbcService#setJdbcTemplate(org.springframework.jdbc.core.JdbcTemplate)
	 */
	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
	@SuppressWarnings("unchecked")
	public List findByJqGridModel(Page page, Map jqGridParam,String sqlString) {
		// The head is everything before the first "group by", or failing that "order by"; the tail
		// is reattached after the filter.
		String []splitSql= splitSql(sqlString);
		String selectWhereSql=null;
		if(splitSql[0].toLowerCase().contains("where")){
			selectWhereSql= new StringBuilder(splitSql[0]).append(this.setJqGridCondition(jqGridParam)).toString();
		}else{
			// " where 1=1" lets the filter's leading " and (" stay valid: "select * from t order
			// by id" with rule r becomes "select * from t  where 1=1  and (r)order by id".
			selectWhereSql= new StringBuilder(splitSql[0]).append(" where 1=1").append(this.setJqGridCondition(jqGridParam)).toString();
		}
		final StringBuffer sql=new StringBuffer(selectWhereSql);
		if(splitSql.length==2)sql.append(splitSql[1]);
		// The count runs the whole filtered SQL, tail included, as getCount's subselect.
		page.setCount(this.getCount(sql.toString()));
		final Page p=page;
		return (List)jdbcTemplate.execute(
				new ConnectionCallback() {
					public Object doInConnection(Connection con) throws SQLException ,DataAccessException{
						// A scroll-insensitive cursor is required because first() and relative()
						// move the cursor in both directions.
						PreparedStatement st = con.prepareStatement(sql.toString(),ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
						// Caps the fetch at the end of the requested page: page 3 with size 10
						// reads at most 30 rows.
						st.setMaxRows(p.getPageNo()*p.getPageSize());
						ResultSet rs = st.executeQuery();
						rs.first();
						// Moves to the last row of the previous page so the loop's next() starts
						// on the page's first row: page 3, size 10 gives relative(19), landing on
						// row 20 and reading rows 21 to 30; page 1 gives relative(-1), leaving the
						// cursor before row 1.
						rs.relative((p.getPageNo()-1)*p.getPageSize()-1);
						ResultSetMetaData rsmd = rs.getMetaData();
						Map row = null;
						// The column count is only an initial capacity; the list grows to the
						// number of rows read.
						List list=new ArrayList(rsmd.getColumnCount());
						String columnName=null;
						while(rs.next()){
							row = new HashMap();
							for(int i=1;i<=rsmd.getColumnCount();i++){
								columnName=rsmd.getColumnName(i);
								row.put(columnName, getValue(rsmd.getColumnClassName(i),columnName,rs));
							}
							list.add(row);
						}
						JdbcUtils.closeStatement(st);
						return list;
					}

				}
		);
	}
	/**
	 * Wraps the query as a derived table with alias v___, since a FROM subquery needs an alias on
	 * many databases: "select id from t" becomes "select count(*) from (select id from t) v___".
	 * It returns 0 when no row comes back, and the finally block closes the statement even when
	 * reading fails.
	 */
	public int getCount(String sqlString){
		final String sql=new StringBuilder("select count(*) from (").append(sqlString).append(") v___").toString();
		return (Integer)jdbcTemplate.execute(
				new ConnectionCallback() {
					public Object doInConnection(Connection con) throws SQLException ,DataAccessException{
						System.out.println(new StringBuilder("excute SQL：").append(sql).toString());
						PreparedStatement st = con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
						ResultSet rs=st.executeQuery();
						try {
							if (rs.next()) {
								return rs.getInt(1);
							}else{
								return 0;
							}
						} finally {
							JdbcUtils.closeStatement(st);
						}
					}
				}
		);
	}
	/**
	 * Runs the given SQL unchanged and returns the int in the first column of its first row, or 0
	 * when there is none, so the caller's SQL must compute the count itself.
	 */
	public int getCountBySql(final String sql){
		return (Integer)jdbcTemplate.execute(
				new StatementCallback() {
					public Object doInStatement(Statement st) throws SQLException ,DataAccessException{
						ResultSet rs=st.executeQuery(sql);
						if (rs.next()) {
							return rs.getInt(1);
						}else{
							return 0;
						}
					}
					
				}
		);
	}
	
	
	/**
	 * Requires a SearchCondition under the "searchCondition" key. The buffer starts as one space,
	 * so a length of 1 means no criterion has been added yet: the first non-null criterion gets "
	 * and (", later ones " " + groupOp + " ", and ")" closes the group only if something was
	 * added. Rules a and b with groupOp AND give "  and (a AND b)"; no usable rules give " ".
	 */
	public String setJqGridCondition(Map jqGridParam) {
		SearchCondition searchCondition =(SearchCondition)jqGridParam.get("searchCondition");
		StringBuffer buffer=new  StringBuffer(" ");
		Criterion criterion=null;
		Iterator<Criterion> iter=searchCondition.getRules().iterator();
		while(iter.hasNext()){
			criterion=iter.next();
			if(criterion.isNotNull())
				buffer.append(new StringBuilder(buffer.length()==1?" and (":" "+searchCondition.getGroupOp()+" ")
						.append(criterion.convertToSql()).toString());
		}
		return buffer.length()==1?buffer.toString():buffer.append(")").toString();
		
	}
	/**
	 * 分开 from 后的语句和order by
	 * @param hql
	 * @return
	 */
	private String[] splitSql(String hql){
		// "group by" wins over "order by", so a grouped query's ORDER BY stays in the tail as
		// well; callers check for a one-element result when neither phrase is present.
		int i=hql.toLowerCase().indexOf("group by")!=-1?hql.toLowerCase().indexOf("group by"):hql.toLowerCase().indexOf("order by");
		if(i!=-1){
			return new String[]{hql.substring(0, i),hql.substring(i)};
		}else{
			return new String[]{hql} ;
		}
	}
	/* (non-Javadoc)
	 * @see com.c504.frame.system.service.IJdbcService#findByPage(com.c504.frame.util.Page, java.lang.String)
	 */
	public List findByPage(final Page page, final String sql) {
		page.setCount(getCount(sql));
		// A zero count returns an empty list without running the query, so the cursor positioning
		// below never runs against an empty result.
		if(page.getCount()==0) return new ArrayList(0);
		return (List)jdbcTemplate.execute(
				new ConnectionCallback() {
					public Object doInConnection(Connection con) throws SQLException ,DataAccessException{
						System.out.println(new StringBuilder("excute SQL：").append(sql).toString());
						PreparedStatement st = con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
						st.setMaxRows(page.getPageNo()*page.getPageSize());
						ResultSet rs = st.executeQuery();
						rs.first();
						rs.relative((page.getPageNo()-1)*page.getPageSize()-1);
						ResultSetMetaData rsmd = rs.getMetaData();
						Map row = null;
						List list=new ArrayList(rsmd.getColumnCount());
						String columnName=null;
						while(rs.next()){
							row = new HashMap();
							for(int i=1;i<=rsmd.getColumnCount();i++){
								 columnName=rsmd.getColumnName(i);
								 row.put(columnName, getValue(rsmd.getColumnClassName(i),columnName,rs));
							}
							list.add(row);
						}
						rs.close();
						if(st!=null)st.close();
						return list;
					}
				}
		);
	}
	
	/* (non-Javadoc)
	 * @see com.c504.frame.system.service.IJdbcService#findBySql(java.lang.String, java.lang.Object[])
	 */
	@Override
	public List findBySql(final String sql, final Object... param) {
		System.out.println(new StringBuilder("execute SQL:").append(sql).toString());
		return (List)jdbcTemplate.execute(
				new ConnectionCallback() {
					public Object doInConnection(Connection con) throws SQLException ,DataAccessException{
						PreparedStatement st = con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
						setParam(st,param);
						ResultSet rs = st.executeQuery();
						ResultSetMetaData rsmd = rs.getMetaData();
						Map row = null;
						List list=new ArrayList(rsmd.getColumnCount());
						String columnName=null;
						while(rs.next()){
							row = new HashMap();
							for(int i=1;i<=rsmd.getColumnCount();i++){
								 columnName=rsmd.getColumnName(i);
								 row.put(columnName, getValue(rsmd.getColumnClassName(i),columnName,rs));
							}
							list.add(row);
						}
						rs.close();
						st.close();
						return list;
					}
				}
		);
	}
	/* (non-Javadoc)
	 * @see com.c504.frame.system.service.IJdbcService#getSubSql(java.util.Map)
	 */
	@Override
	public String getSubSql(Map<String, String> paramMap) {
		// Turns map keys of the form "column op [Integer]" with non-empty values into " and"
		// fragments; keys with fewer than two tokens or another op are skipped, and a null map
		// gives "". Keys are split on single spaces, so a column expression must not contain
		// spaces. For example {"name like":"O'Neil", "age eq Integer":"30"} yields " and name like
		// '%O''Neil%' and age=30", with the order following map iteration.
		String subSql="";
		if(paramMap==null) return subSql;
		Map.Entry<String, String> e=null;
		Iterator<Map.Entry<String, String>> iterator=paramMap.entrySet().iterator();
		while(iterator.hasNext()){
			e=iterator.next();
			if(e.getValue()!=null&&!e.getValue().equals("")){
				String []paramOp=e.getKey().split(" ");
				if(paramOp.length<2)continue;
				if(paramOp[1].equals("eq")){						
					subSql= new StringBuilder(subSql).append(" and ").append(paramOp[0]).append("=").toString();
					// An "Integer" key appends the parsed number unquoted, and a non-numeric value
					// throws NumberFormatException; any other value is quoted with embedded single
					// quotes doubled.
					if(paramOp.length==3&&paramOp[2].equals("Integer")){
						subSql=new StringBuilder(subSql).append(Integer.valueOf(e.getValue())).toString();
					}else{
						subSql=new StringBuilder(subSql).append("'").append(e.getValue().replace("'", "''")).append("'").toString();
					}						
				}else if(paramOp[1].equals("like")){	
					// A column containing "(", such as "upper(name)", gets the pattern wrapped in
					// upper(...) so both sides of the like are upper-cased.
					if(paramOp[0].contains("(")){
						subSql= new StringBuilder(subSql).append(" and ").append(paramOp[0])
								.append(" like upper('%").append(e.getValue().replace("'", "''")).append("%')").toString();
					}else{
						subSql= new StringBuilder(subSql).append(" and ").append(paramOp[0]).append(" like '%").append(e.getValue().replace("'", "''")).append("%'").toString();
					}
				}
			}
		}
		return subSql;
	}
	@Override
	public Boolean executeSql(final String sql) {
		System.out.println(new StringBuilder("SQL: ").append(sql).toString());
		return  (Boolean)jdbcTemplate.execute(
				new ConnectionCallback() {
					public Object doInConnection(Connection con) throws SQLException ,DataAccessException{
						Statement st =con.createStatement();
						try {
							return st.execute(sql);
						} finally {
							JdbcUtils.closeStatement(st);
						}
					}
				}
		);
	}
	@Override
	public List findByPage(final Page page, final String sql,final String countSql) {
		// The total comes from the separate count SQL; unlike the two-argument form, the page
		// query runs even when that total is zero.
		page.setCount(getCountBySql(countSql));
		return (List)jdbcTemplate.execute(
				new ConnectionCallback() {
					public Object doInConnection(Connection con) throws SQLException ,DataAccessException{
						System.out.println(new StringBuilder("excute SQL：").append(sql).toString());
						PreparedStatement st = con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
						st.setMaxRows(page.getPageNo()*page.getPageSize());
						ResultSet rs = st.executeQuery();
						rs.first();
						rs.relative((page.getPageNo()-1)*page.getPageSize()-1);
						ResultSetMetaData rsmd = rs.getMetaData();
						Map row = null;
						List list=new ArrayList(rsmd.getColumnCount());
						String columnName=null;
						while(rs.next()){
							row = new HashMap();
							for(int i=1;i<=rsmd.getColumnCount();i++){
								 columnName=rsmd.getColumnName(i);
								 row.put(columnName, getValue(rsmd.getColumnClassName(i),columnName,rs));
							}
							list.add(row);
						}
						rs.close();
						if(st!=null)st.close();
						return list;
					}
				}
		);
	}
	
	@Override
	public Set findBySinlgeColumnSql(final String sql, final Object... param) {
		System.out.println(new StringBuilder("execute SQL:").append(sql).toString());
		return (Set)jdbcTemplate.execute(
				new ConnectionCallback() {
					public Object doInConnection(Connection con) throws SQLException ,DataAccessException{
						PreparedStatement st = con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
						setParam(st,param);
						ResultSet rs = st.executeQuery();
						ResultSetMetaData rsmd = rs.getMetaData();
						Set set=new HashSet();
						while(rs.next()){
							set.add(getValue(rsmd.getColumnClassName(1),rs));
						}
						rs.close();
						st.close();
						return set;
					}
					// Picks the getter by column 1's class name, with the same type mapping as the
					// outer getValue but reading by index.
					private Object getValue(String columnClassName, 
							ResultSet rs) throws SQLException {
						if(columnClassName.equals(Timestamp.class.getName())){
							return rs.getTimestamp(1);
						}else if(columnClassName.equals(String.class.getName())){
							return rs.getString(1);
						}else if(columnClassName.equals(Integer.class.getName())){
							return rs.getInt(1);
						}else if(columnClassName.equals(Long.class.getName())){
							return rs.getLong(1);
						}else if(columnClassName.equals(Date.class.getName())){
							return rs.getInt(1);
						}else{	
							return rs.getString(1);
						}
					}
				}
		);
	}
	/**
	 * Chooses the ResultSet getter from the column's JDBC class name; unlisted classes are read as
	 * strings. Integer and Long columns go through getInt or getLong, which return 0 for SQL NULL,
	 * so those values are never null, while string and timestamp columns can be.
	 */
	private static Object getValue(String columnClassName, String columnName,
			ResultSet rs) throws SQLException {
		if(columnClassName.equals(Timestamp.class.getName())){
			return rs.getTimestamp(columnName);
		}else if(columnClassName.equals(String.class.getName())){
			return rs.getString(columnName);
		}else if(columnClassName.equals(Integer.class.getName())){
			return rs.getInt(columnName);
		}else if(columnClassName.equals(Long.class.getName())){
			return rs.getLong(columnName);
		}else if(columnClassName.equals(Date.class.getName())){
			return rs.getInt(columnName);
		}else{	
			return rs.getString(columnName);
		}
	}
	/**
	 * Binds values to 1-based positions. Only an exact java.util.Date, compared by getClass so
	 * subclasses fall through, is converted to java.sql.Date with the same millisecond value;
	 * everything else goes to setObject. A null element throws at getClass, and a failing bind
	 * prints its stack trace while the loop continues with the next value.
	 */
	private static void setParam(PreparedStatement st, Object[] param) {
		if(param==null) return ;
		for(int i=0;i<param.length;i++){
			if(param[i].getClass()==java.util.Date.class){
				try {
					st.setDate(i+1, new java.sql.Date(((java.util.Date)param[i]).getTime()));
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}else{
				try { st.setObject(i+1, param[i]); } catch (SQLException e1) { e1.printStackTrace(); }
			}
		}
	}
}
