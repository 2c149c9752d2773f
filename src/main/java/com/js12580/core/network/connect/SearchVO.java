package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;
import com.js12580.core.persistent.MemoryCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 职位检索列表
 */
public class SearchVO extends BaseVO {

	private String JobId;
	private String CorpId;
	private String JobName;
	private String CorpName;
	private String Address;
	private String StartDate;
	private String X;
	private String Y;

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

	public String getJobId() {
		return JobId;
	}

	public String getCorpId() {
		return CorpId;
	}

	public String getJobName() {
		return JobName;
	}

	public String getCorpName() {
		return CorpName;
	}

	public String getAddress() {
		return Address;
	}

	public String getStartDate() {
		return StartDate;
	}

	public String getX() {
		return X;
	}

	public String getY() {
		return Y;
	}
}
