/*
 * Base value object that request classes instantiate to turn a JSON response into a result; the
 * type constants select bean, list or single-object handling.
 */
package com.js12580.core.base;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseVO {

    public static final int TYPE_BEAN = 0;
    public static final int TYPE_LIST = 1;
    public static final int TYPE_OBJECT = 2;

    public Map<String, Object> analyseHead(JSONObject result) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();

        return map;
    }

    public Object analyseBody(JSONObject result) throws Exception {

        return result;
    }

    /**
     * Returns null here, so a subclass must override it for array replies to yield an object.
     */
    public Object analyseBody(JSONArray result) throws Exception {
        return null;
    }

}
