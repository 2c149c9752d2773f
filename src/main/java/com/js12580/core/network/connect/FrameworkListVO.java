/*
 * Parses one page of the professional-image list. analyseHead stores the four paging integers,
 * then returns them with the raw "List" JSONArray when TotalPage is nonzero. It also writes "obj"
 * to MemoryCache in that case. On an empty result it returns null. ServId, ServName and the
 * coordinate fields are per-entry accessors that this parser leaves unset.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;
import com.js12580.core.persistent.MemoryCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 职位形象列表
 */
public class FrameworkListVO extends BaseVO {


	private String FavId;
	private String ServId;
	private String ServName;
	private String X;
	private String Y;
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
		// A missing "List" key throws while TotalPage is nonzero. When TotalPage is 0 the array is
		// never read and null is returned.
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

	public String getServId() {
		return ServId;
	}

	public void setServId(String servId) {
		ServId = servId;
	}

	public String getServName() {
		return ServName;
	}

	public void setServName(String servName) {
		ServName = servName;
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
}
