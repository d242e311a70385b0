/*
 * Holds a search filter: a group operator string and the Criterion rules it joins.
 */
package com.c504.frame.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchCondition {

	public SearchCondition()
	{
	}
	
	public SearchCondition(Map m)
	{
		// The map needs a non-null groupOp; rules are not read from it and stay empty.
		groupOp=m.get("groupOp").toString();
	}
	private String groupOp;
	private List<Criterion> rules=new ArrayList<Criterion>(0);
	
	public String getGroupOp() {
		return groupOp;
	}
	public void setGroupOp(String groupOp) {
		this.groupOp = groupOp;
	}
	public List<Criterion> getRules() {
		return rules;
	}
	public void setRules(List<Criterion> rules) {
		this.rules = rules;
	}
	
}
