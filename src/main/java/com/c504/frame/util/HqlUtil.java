/*
 * Rewrites an HQL or SQL query string into a query that counts its rows, for paging. refactSql
 * runs four steps in a fixed order: prefix a count to a bare "from" query, cut off the ORDER BY
 * tail, turn the select list into a count(...) expression, and, if no count is present yet, insert
 * one after select. refactSqlHasStar instead drops everything before "from" and prepends "select
 * count(*) ". All matching is plain, case-sensitive text search on either all-lowercase or
 * all-uppercase keywords, with no parsing, so mixed-case keywords are not recognised.
 */
package com.c504.frame.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * hql分页辅助工具
 */
public class HqlUtil {
	/**
	 * Only a query that starts exactly with "from" or "FROM" is changed; leading spaces or "From"
	 * leave it as it is.
	 */
	public static String addSelect(String sql) {
		String sqlTemp = sql;
		if (sql.startsWith("from") || sql.startsWith("FROM")) {
			sqlTemp = "SELECT COUNT(*) " + sql;
		}
		return sqlTemp;
	}
	
	public static String addCount(String sql) {
		String sqlTemp = sql;
		if(sql.contains("count")){}
		return sqlTemp;
	}
	
	/**
	 * Example: "select count(distinct p.name,p.aa) from P p" gives selectTmp "(distinct
	 * p.name,p.aa", whose text after "(" is replaced by "*", giving "select count(*) from P p".
	 * Example without count: "select a.name from A a" takes " a.name " between select and from and
	 * yields "select count( a.name ) from A a".
	 */
	public static String replaceCount(String sql) {
		String sqlTemp = sql;
		String selectTmp = "";
		String temp = "";
		if(sql.matches("(?s).*\\bcount\\s*\\(.*")){
			//count括号内有多个字段时，用*替换括号内的内容
			selectTmp = sql.substring(sqlTemp.indexOf("("),sql.indexOf(")"));
			if(selectTmp.contains(",")){
				sqlTemp = sql.replace(selectTmp.substring(1, selectTmp.length()), "*");
			}
		}else if(sql.contains("select") && sql.contains("from")){
			selectTmp = sql.substring(sqlTemp.indexOf("select"),sql.indexOf("from"));
			selectTmp = selectTmp.substring(6,selectTmp.length());
			//如果是查询字段中没有","，使用count(字段)的写法；否则使用count(*)的写法。
			//或者含有new对象的查询，也使用count(*)的写法。
			if(selectTmp.contains(",") || selectTmp.contains("new")){
			temp = " count(*) ";
			}else{
			temp = " count(" + selectTmp + ") ";
			}
			
			//如果是查询新建对象的hql，则将被后面代码全部替换掉，因此单独处理。
			if(sql.contains(" new ")){
				sqlTemp = sqlTemp.replace(selectTmp, temp);
			}else{
				// Pattern.quote and Matcher.quoteReplacement make dots, brackets or "$" in the
				// select list match and insert literally instead of as regex syntax.
				sqlTemp = sqlTemp.replaceFirst(Pattern.quote(selectTmp), Matcher.quoteReplacement(temp));
			}
		}
		return sqlTemp;
	}
	
	/*
	 * 语句中没有count时，在select后插入"count( "
	 */
	public static String replaceSelect(String sql){
		String sqlTemp = sql;
		if(sql.contains("select") && !sql.contains("count")){
			sqlTemp = sql.replaceFirst("select", "select count( ");
		}
		if(sql.contains("SELECT") && !sql.contains("COUNT")){
			sqlTemp = sql.replaceFirst("SELECT", "SELECT COUNT( ");
		}
		return sqlTemp;
	}

	/**
	 * 删除from之前的select部分
	 * @param sql
	 * @return
	 */
	public static String removeSelect(String sql) {
		String sqlTemp = sql;
		if(sql.contains("from")){
			sqlTemp = sql.substring(sql.indexOf("from"),sql.length()).trim();
		}
		if(sql.contains("FROM")){
			sqlTemp = sql.substring(sql.indexOf("FROM"),sql.length()).trim();
		}
		return sqlTemp;
	}
	
	
	public static String removeOrders(String sql) {
		String sqlTemp = sql;
		if(sql.contains("order by")){
			sqlTemp = sql.substring(0,sql.indexOf("order by")).trim();
		}
		if(sql.contains("ORDER BY")){
			sqlTemp = sql.substring(0,sql.indexOf("ORDER BY")).trim();
		}
		return sqlTemp;
	}
	
	/**
	 * addSelect must run first: a bare "from X" becomes "SELECT COUNT(*) from X", which the
	 * lowercase-only checks in replaceCount and the COUNT check in replaceSelect then leave
	 * untouched.
	 */
	public static String refactSql(String sql){
		String sqlTemp = sql;
		sqlTemp=addSelect(sqlTemp);
		sqlTemp=removeOrders(sqlTemp);
		sqlTemp=replaceCount(sqlTemp);
		sqlTemp=replaceSelect(sqlTemp);
		return sqlTemp;
	}
	
	public static String refactSqlHasStar(String sql){
		String sqlTemp = sql;
		sqlTemp=removeOrders(sqlTemp);
		sqlTemp=removeSelect(sqlTemp);
		sqlTemp="select count(*) "+sqlTemp;
		return sqlTemp;
	}
	
	public static void main(String[] argv) {
		String sql="select distinct lswlzd_ggxh as 规格型号,lswlzd_c4 as 生产厂家,lspcsx_ysph as 原始批号,kcrkd2_xgdx as 工程代号,lspcsx_sxrq 失效日期,kcrkd2_pch 合格证号,kcrkd2.cert_path 文件路径  from lswlzd,lspcsx,kcrkd2,kcrkd1  where lswlzd.lswlzd_wlbh=lspcsx.lspcsx_wlbh and lspcsx.lspcsx_wlbh=kcrkd2.kcrkd2_wlbh and kcrkd2.kcrkd2_pch=lspcsx.lspcsx_pch and kcrkd1.kcrkd1_lsbh = kcrkd2.kcrkd2_lsbh and kcrkd1.kcrkd1_ckbh in ('04','02','01','03','62','61')";
		System.out.println(refactSql(sql));
		
		String sql2="select count(distinct p.name,p.aa) from PolicyLegislationBean p left join p.matterSet m where m.organizationBean.sysCode='0000'";
		System.out.println(refactSql(sql2));
		sql = "select *\u3000from aa order by aa.c desc";
		System.out.println(sql.substring(sql.indexOf("order by")));
	}
}
