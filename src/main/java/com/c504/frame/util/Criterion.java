/*
 * Holds one jqGrid filter rule (field, operator code and value) and turns it into an HQL condition
 * fragment. convertToSql returns an empty string for any rule it can't use: blank data, a field
 * that isn't a dotted identifier path, or an unknown operator. Callers must therefore skip empty
 * results, and isNotNull lets them test for a usable value first.
 */
package com.c504.frame.util;

/**
 * 用于jqgrid的gridmodel的过滤条件解析
 */
public class Criterion {
	// 条件字段的名字
	private String field;

	// 操作方式
	private String op;

	// 带入的数据值
	private String data;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getOp() {
		return op;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	/**
	 * Values are always emitted as quoted string literals with any single quotes doubled; for
	 * example, field name, op cn and data O'Brien give name like '%O''Brien%' .
	 */
	public String convertToSql() {
		if (this.getData() == null || this.getData().equals(""))
			return "";
		String field = this.getField();
		if (!isPropertyPath(field))
			return "";
		String data = this.getData().replace("'", "''");
		if (this.getOp().equals("eq")) {
			return field + "='" + data + "'";
		}
		if (this.getOp().equals("ne")) {
			return field + "!='" + data + "'";
		}
		if (this.getOp().equals("gt")) {
			return field + ">'" + data + "'";
		}
		if (this.getOp().equals("ge")) {
			return field + ">='" + data + "'";
		}
		if (this.getOp().equals("lt")) {
			return field + "<'" + data + "'";
		}
		if (this.getOp().equals("le")) {
			return field + "<='" + data + "'";
		}
		// The whole data string becomes one quoted item, so "a,b" gives field in ('a,b') rather
		// than two separate values.
		if (this.getOp().equals("in")) {

			return field + " in ('" + data + "') ";
		}
		if (this.getOp().equals("ni")) {
			return field + " not in ('" + data + "') ";
		}
		if (this.getOp().equals("cn")) {
			return field + " like '%" + data + "%' ";
		}
		if (this.getOp().equals("ew")) {
			return field + " like '%" + data + "' ";
		}
		if (this.getOp().equals("en")) {
			return field + " not like '%" + data + "' ";
		}
		if (this.getOp().equals("bw")) {
			return field + " like '" + data + "%' ";
		}
		if (this.getOp().equals("bn")) {
			return field + " not like '" + data + "%' ";
		}
		return "";
	}

	/**
	 * Accepts names like user.organization.id: the first character and each character after a dot
	 * must be able to start a Java identifier, and all others must be identifier parts, so spaces,
	 * quotes, operators, and leading, trailing or doubled dots are rejected.
	 */
	private static boolean isPropertyPath(String name) {
		if (name == null || name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0)))
			return false;
		for (int i = 1; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == '.') {
				if (i + 1 >= name.length() || !Character.isJavaIdentifierStart(name.charAt(i + 1)))
					return false;
			} else if (!Character.isJavaIdentifierPart(c)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Unlike the check in convertToSql, data made only of spaces counts as empty here.
	 */
	public boolean isNotNull() {
		if (this.getData() != null && !this.getData().trim().equals(""))
			return true;
		return false;
	}
}
