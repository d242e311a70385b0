/*
 * Stand-in for the old jsonplugin's JSONUtil, which no registry serves: only the members this
 * project calls, handing the work on to struts2-json-plugin's own JSONUtil.
 */
package com.googlecode.jsonplugin;

import java.io.IOException;
import java.io.Writer;

import org.apache.struts2.json.JSONException;

public class JSONUtil {

	public static Object deserialize(String json) throws JSONException {
		return org.apache.struts2.json.JSONUtil.deserialize(json);
	}

	public static void serialize(Writer writer, Object object) throws IOException, JSONException {
		writer.write(org.apache.struts2.json.JSONUtil.serialize(object));
	}
}
