/*
 * Parses one page of application records. analyseHead stores Count, NowPage, PageNum and
 * TotalPage. If TotalPage is nonzero it returns those values with the unparsed "List" JSONArray
 * and puts "object" under "obj" in MemoryCache; if TotalPage is zero it returns null. The fields
 * for one record (ApplyId, JobName, ResumeName, ApplyDate and the rest) are only set through their
 * setters.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;
import com.js12580.core.persistent.MemoryCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 申请记录
 */
public class JiLuVO extends BaseVO {

	private String ApplyId;
	private String JobId;
	private String JobName;
	private String CorpName;
	private String ResumeId;
	private String ResumeName;
	private String ApplyDate;
	private int Count;
	private int NowPage;
	private int PageNum;
	private int TotalPage;
	
	/**
	 * The paging fields keep the last values parsed, even when the method returns null.
	 */
	@Override
	public Map<String, Object> analyseHead(JSONObject result) throws Exception {
		Map<String, Object> map=new HashMap<String, Object>();
		Count =result.getInt("Count");
		NowPage=result.getInt("NowPage");
		PageNum=result.getInt("PageNum");
		TotalPage=result.getInt("TotalPage");
		
		// A nonzero TotalPage requires a "List" array in the reply, or getJSONArray throws. With
		// TotalPage=1 and Count=3 the map carries all four numbers and the three-element array.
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

	public String getApplyId() {
		return ApplyId;
	}

	public void setApplyId(String applyId) {
		ApplyId = applyId;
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

	public String getCorpName() {
		return CorpName;
	}

	public void setCorpName(String corpName) {
		CorpName = corpName;
	}

	public String getResumeId() {
		return ResumeId;
	}

	public void setResumeId(String resumeId) {
		ResumeId = resumeId;
	}

	public String getResumeName() {
		return ResumeName;
	}

	public void setResumeName(String resumeName) {
		ResumeName = resumeName;
	}

	public String getApplyDate() {
		return ApplyDate;
	}

	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}
	
}
