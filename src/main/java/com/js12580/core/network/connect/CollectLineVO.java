/*
 * Turns one page of a saved-jobs list response into a map. analyseHead reads Count, NowPage,
 * PageNum and TotalPage from the JSON into fields. When TotalPage is nonzero it returns those four
 * values plus the raw "List" JSONArray, and puts "object" under the key "obj" in the shared
 * MemoryCache. When TotalPage is zero it returns null. The string fields and their accessors
 * describe a single entry, but analyseHead never fills them.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;
import com.js12580.core.persistent.MemoryCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作收藏列表
 */
public class CollectLineVO extends BaseVO {

	private String FavId;
	private String JobId;
	private String JobName;
	private String CorpId;
	private String CorpName;
	private String X;
	private String Y;
	private String WorkPlace;
	private String EndDate;
	private int Count;
	private int NowPage;
	private int PageNum;
	private int TotalPage;
	
	/**
	 * Each getInt throws if its key is missing or not a number, and the exception leaves through
	 * the throws clause before the map is built.
	 */
	@Override
	public Map<String, Object> analyseHead(JSONObject result) throws Exception {
		Map<String, Object> map=new HashMap<String, Object>();
		Count =result.getInt("Count");
		NowPage=result.getInt("NowPage");
		PageNum=result.getInt("PageNum");
		TotalPage=result.getInt("TotalPage");
		
		// A TotalPage of 0 gives null instead of an empty map, so callers must check for null. For
		// example, Count=25, PageNum=10, TotalPage=3 gives a map of five entries, with "List"
		// still the unparsed JSONArray.
		if (TotalPage != 0){
		  JSONArray json=result.getJSONArray("List");
		 map.put("List", json);
		 map.put("Count", Count);
		 map.put("NowPage", NowPage);
		 map.put("PageNum", PageNum);
		 map.put("TotalPage", TotalPage);
		 // Written only for a nonempty page. Every list VO here writes the same key and value, so
		 // the entry does not show which of them last succeeded.
		 MemoryCache.put("obj", "object");
		}else{
			map=null;
		}
		return map;

	}

	public String getFavId() {
		return FavId;
	}

	public void setFavId(String favId) {
		FavId = favId;
	}

	public String getJobId() {
		return JobId;
	}

	public void setJobId(String jobId) {
		JobId = jobId;
	}

	public String getJobName() {
		return JobName;
	}

	public void setJobName(String jobName) {
		JobName = jobName;
	}

	public String getCorpId() {
		return CorpId;
	}

	public void setCorpId(String corpId) {
		CorpId = corpId;
	}

	public String getCorpName() {
		return CorpName;
	}

	public void setCorpName(String corpName) {
		CorpName = corpName;
	}

	public String getX() {
		return X;
	}

	public void setX(String x) {
		X = x;
	}

	public String getY() {
		return Y;
	}

	public void setY(String y) {
		Y = y;
	}

	public String getWorkPlace() {
		return WorkPlace;
	}

	public void setWorkPlace(String workPlace) {
		WorkPlace = workPlace;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	
}
