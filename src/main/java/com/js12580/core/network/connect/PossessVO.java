/*
 * Parses the page of jobs held by one company that ConnectReq.PossessReq requests. Like the other
 * list VOs, analyseHead stores the four paging integers and, for a nonzero TotalPage, returns them
 * with the raw "List" JSONArray while setting MemoryCache "obj". Unlike them, it returns an empty
 * map, never null, when TotalPage is 0. The job fields and the List field are reached only through
 * getters and setters.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;
import com.js12580.core.persistent.MemoryCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据公司ID查找持有工作列表
 */
public class PossessVO extends BaseVO {
	private String WorkPlace;
	private String WorkExperience;
	private String CorpId;
	private String JobType;
	private String EndDate;
	private String StartDate;
	private String Num;
	private String JobId;
	private String JobName;
	private String Salary;
	private String Y;
	private String CorpName;
	private String X;
	
	
	private int Count;
	private int NowPage;
	private int PageNum;
	private int TotalPage;
	
	/**
	 * Set only through setList. analyseHead puts the array into the returned map but leaves this
	 * field as it was.
	 */
	private JSONArray List;


	public JSONArray getList() {
		return List;
	}

	public void setList(JSONArray list) {
		List = list;
	}

	public String getWorkPlace() {
		return WorkPlace;
	}

	public void setWorkPlace(String workPlace) {
		WorkPlace = workPlace;
	}

	public String getWorkExperience() {
		return WorkExperience;
	}

	public void setWorkExperience(String workExperience) {
		WorkExperience = workExperience;
	}

	public String getCorpId() {
		return CorpId;
	}

	public void setCorpId(String corpId) {
		CorpId = corpId;
	}

	public String getJobType() {
		return JobType;
	}

	public void setJobType(String jobType) {
		JobType = jobType;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getNum() {
		return Num;
	}

	public void setNum(String num) {
		Num = num;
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

	public String getSalary() {
		return Salary;
	}

	public void setSalary(String salary) {
		Salary = salary;
	}

	public String getY() {
		return Y;
	}

	public void setY(String y) {
		Y = y;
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

	/**
	 * Callers get a non-null map in every case that does not throw, so an empty result shows up as
	 * a map without "List", not as null.
	 */
	@Override
	public Map<String, Object> analyseHead(JSONObject result) throws Exception {
		Map<String, Object> map=new HashMap<String, Object>();
		Count =result.getInt("Count");
		NowPage=result.getInt("NowPage");
		PageNum=result.getInt("PageNum");
		TotalPage=result.getInt("TotalPage");		
		// With TotalPage=0 the map stays empty, so "Count" and the other keys are also absent.
		// With Count=8, PageNum=10 and TotalPage=1, all five keys are present.
		if (TotalPage != 0){
		 JSONArray json=result.getJSONArray("List");
		 map.put("Count", Count);
		 map.put("NowPage", NowPage);
		 map.put("PageNum", PageNum);
		 map.put("TotalPage", TotalPage);
		 MemoryCache.put("obj", "object");
		 // The array is added last, after the cache write. A missing "List" throws before any of
		 // these puts run, so no partial map is returned.
		 map.put("List", json);
		}
		return map;

	}
	
}
