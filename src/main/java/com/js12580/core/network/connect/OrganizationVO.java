/*
 * Parses one page of the organization search that ConnectReq.OrganizationReq sends. analyseHead
 * fills the four paging integers from the JSON. When TotalPage is nonzero it returns them with the
 * raw "List" JSONArray and writes the MemoryCache "obj" marker; otherwise it returns null. The
 * per-organization fields, such as address, contact and coordinates, are exposed through accessors
 * that this parser does not fill.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;
import com.js12580.core.persistent.MemoryCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 机构检索列表
 */
public class OrganizationVO extends BaseVO {

	private String Area;
	private String City;
	private String ServId;
	private String ServName;
	private String X;
	private String Y;
	private String Address;
	private String LinkMan;
	private String Telephone;

	private int Count;
	private int NowPage;
	private int PageNum;
	private int TotalPage;
	
	/**
	 * Runs once per reply, so its fields are overwritten when the same instance parses another
	 * page.
	 */
	@Override
	public Map<String, Object> analyseHead(JSONObject result) throws Exception {
		Map<String, Object> map=new HashMap<String, Object>();
		Count =result.getInt("Count");
		NowPage=result.getInt("NowPage");
		PageNum=result.getInt("PageNum");
		TotalPage=result.getInt("TotalPage");	
		// When TotalPage is 0 the "List" key is not read at all, so an empty result need not carry
		// it.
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

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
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

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getLinkMan() {
		return LinkMan;
	}

	public void setLinkMan(String linkMan) {
		LinkMan = linkMan;
	}

	public String getTelephone() {
		return Telephone;
	}

	public void setTelephone(String telephone) {
		Telephone = telephone;
	}

	
	
}
