/*
 * Bean with a single results field that parse fills from a JSON object by reflection, returning
 * whatever ReflectionFactory.fillProperty gives back.
 */
package com.js12580.core.json;

import com.js12580.core.util.ReflectionFactory;

import org.json.JSONObject;

public class JsonBean {
	public String results;

	public JsonBean parse(JSONObject jsonObj) throws Exception {
		return ReflectionFactory.fillProperty(jsonObj, this);
	}
}
