package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;
import com.js12580.core.persistent.MemoryCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分页列表的返回值: 分页信息与 "List" 数组
 */
public class PageVO extends BaseVO {

	/**
	 * Returns the paging counters with the "List" array and puts the "obj" marker, so the paging
	 * reaches the ModelResult.
	 */
	@Override
	public Map<String, Object> analyseHead(JSONObject result) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		for (String key : new String[] { "Count", "NowPage", "PageNum", "TotalPage" }) {
			// getInt throws if any counter is missing or not numeric, and that fails the whole
			// parse.
			map.put(key, result.getInt(key));
		}
		// The array is passed on unparsed.
		map.put("List", result.getJSONArray("List"));
		// Written to the shared process cache; nothing here removes it again.
		MemoryCache.put("obj", "object");
		return map;
	}
}
