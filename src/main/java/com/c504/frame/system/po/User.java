/*
 * Person who logs in. The login action checks loginName and password, AccessFilter matches staffId
 * to log a user in without a password, and roles is the set a Certificate copies at login. roles
 * starts empty, so roles can be added before the user is saved.
 */
package com.c504.frame.system.po;

import java.util.HashSet;
import java.util.Set;

/**
 * 人员
 */
public class User {
	private Integer id;
	private String loginName;
	private String name;
	private String password;
	private String remark;
	/**
	 * Value that AccessFilter matches against the staffId request parameter.
	 */
	private String staffId;
	private String sysCode;
	private Organization organization;
	/**
	 * Read once by the Certificate constructor, which copies it into a set of its own.
	 */
	private Set<Role> roles = new HashSet<Role>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStaffId() {
		return staffId;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public Set<Role> getRoles() {
		return roles;
	}

	public void setRoles(Set<Role> roles) {
		this.roles = roles;
	}
}
