/*
 * Parses the page that InfoReq.GetInfoList requests. analyseHead copies Count, NowPage, PageNum
 * and TotalPage into fields. When TotalPage is nonzero it returns them in a map with the unparsed
 * "List" JSONArray and sets the shared MemoryCache "obj" entry; otherwise it returns null. The
 * item fields, such as ItemId, Title and CatName, have accessors only.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;
import com.js12580.core.persistent.MemoryCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 信息列表
 */
public class InfoListVO extends BaseVO {

	private String ItemId;
	private String Title;
	private String ReleaseDate;
	private String ViewTimes;
	private String CatId;
	private String	CatName;
	private int Count;
	private int NowPage;
	private int PageNum;
	private int TotalPage;
	
	/**
	 * The JSON must contain all four paging keys as integers, or getInt throws before any field
	 * after the failing one is set.
	 */
	@Override
	public Map<String, Object> analyseHead(JSONObject result) throws Exception {
		Map<String, Object> map=new HashMap<String, Object>();
		Count =result.getInt("Count");
		NowPage=result.getInt("NowPage");
		PageNum=result.getInt("PageNum");
		TotalPage=result.getInt("TotalPage");
		
		// For example, Count=0 with TotalPage=0 returns null. Count=12, PageNum=10, TotalPage=2
		// returns a five-entry map whose "List" holds the items as sent.
		if (TotalPage != 0){
		  JSONArray json=result.getJSONArray("List");
		 map.put("List", json);
		 map.put("Count", Count);
		 map.put("NowPage", NowPage);
		 map.put("PageNum", PageNum);
		 map.put("TotalPage", TotalPage);
		 MemoryCache.put("obj", "object");
		}else{
			map=null;
		}
		return map;

	}



	public String getItemId() {
		return ItemId;
	}

	public void setItemId(String itemId) {
		ItemId = itemId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getReleaseDate() {
		return ReleaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		ReleaseDate = releaseDate;
	}

	public String getViewTimes() {
		return ViewTimes;
	}

	public void setViewTimes(String viewTimes) {
		ViewTimes = viewTimes;
	}



	public String getCatId() {
		return CatId;
	}



	public void setCatId(String catId) {
		CatId = catId;
	}



	public String getCatName() {
		return CatName;
	}



	public void setCatName(String catName) {
		CatName = catName;
	}
	

}
