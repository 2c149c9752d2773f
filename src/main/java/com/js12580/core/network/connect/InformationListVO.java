/*
 * Parses one page of saved information items. analyseHead records the four paging integers and,
 * for a nonzero TotalPage, returns them with the raw "List" array and sets the MemoryCache "obj"
 * entry. A TotalPage of 0 yields null. FavId, ItemId and Title have accessors but are not filled
 * here.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;
import com.js12580.core.persistent.MemoryCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 信息收藏列表
 */
public class InformationListVO extends BaseVO {

	private String FavId;
	private String ItemId;
	private String Title;
	private int Count;
	private int NowPage;
	private int PageNum;
	private int TotalPage;
	
	@Override
	public Map<String, Object> analyseHead(JSONObject result) throws Exception {
		Map<String, Object> map=new HashMap<String, Object>();
		Count =result.getInt("Count");
		NowPage=result.getInt("NowPage");
		PageNum=result.getInt("PageNum");
		TotalPage=result.getInt("TotalPage");
		
		// Only TotalPage decides between a map and null. A reply with Count above zero but
		// TotalPage 0 still returns null.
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

	public String getFavId() {
		return FavId;
	}

	public void setFavId(String favId) {
		FavId = favId;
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
	
}
