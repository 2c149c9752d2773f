package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;
import com.js12580.core.persistent.MemoryCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 城市列表
 */
public class CityVO extends BaseVO {

	private String AreaCode;
	private String AreaName;

	private int Count;
	private int NowPage;
	private int PageNum;
	private int TotalPage;

	/**
	 * Keeps the paging counters and returns them with the "List" array; puts the "obj" marker.
	 */
	@Override
	public Map<String, Object> analyseHead(JSONObject result) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		Count = result.getInt("Count");
		NowPage = result.getInt("NowPage");
		PageNum = result.getInt("PageNum");
		TotalPage = result.getInt("TotalPage");
		map.put("List", result.getJSONArray("List"));
		map.put("Count", Count);
		map.put("NowPage", NowPage);
		map.put("PageNum", PageNum);
		map.put("TotalPage", TotalPage);
		MemoryCache.put("obj", "object");
		return map;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public String getAreaName() {
		return AreaName;
	}
}
