/*
 * Unit in an organization tree, linked upward through organization and downward through
 * organizationSet, which starts empty. train is a nullable Integer.
 */
package com.c504.frame.system.po;

import java.util.HashSet;
import java.util.Set;

/**
 * 组织机构
 */
public class Organization {
	private Integer id;
	private String name;
	private Integer train;
	/**
	 * Parent unit; setOrganization does not add this unit to the parent's organizationSet, so a
	 * caller building a tree must fill both sides.
	 */
	private Organization organization;
	private Set<Organization> organizationSet = new HashSet<Organization>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getTrain() {
		return train;
	}

	public void setTrain(Integer train) {
		this.train = train;
	}

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public Set<Organization> getOrganizationSet() {
		return organizationSet;
	}

	public void setOrganizationSet(Set<Organization> organizationSet) {
		this.organizationSet = organizationSet;
	}
}
