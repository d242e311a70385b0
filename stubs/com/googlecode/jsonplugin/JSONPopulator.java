/*
 * Stand-in for the old jsonplugin's JSONPopulator, which no registry serves: only the member this
 * project calls, handing the work on to struts2-json-plugin's own JSONPopulator.
 */
package com.googlecode.jsonplugin;

import java.util.Map;

public class JSONPopulator {

	public void populateObject(Object object, Map elements) throws Exception {
		new org.apache.struts2.json.JSONPopulator().populateObject(object, elements);
	}
}
