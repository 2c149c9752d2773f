/*
 * Parses the paging header of a resume-list response into a map. analyseHead reads Count, NowPage,
 * PageNum and TotalPage into fields. When TotalPage is nonzero it returns those four numbers plus
 * the raw "List" array and writes a marker into MemoryCache; otherwise it returns null. The string
 * fields are plain bean properties with accessors only.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;
import com.js12580.core.persistent.MemoryCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 *   简历列表
 *   
 */

public class ResumeListVO extends BaseVO {
	private String Language;
	private String Privacy;
	private String IsDefault;
	private String ResumeId;
	private String ResumeName;
	private String LastOptime;
	private String ViewLink;
	private int Count;
	private int NowPage;
	private int PageNum;
	private int TotalPage;

	@Override
	public Map<String, Object> analyseHead(JSONObject result) throws Exception {
		JSONArray list;
		Map<String, Object> map = new HashMap<String, Object>();
		// getInt throws if any of the four keys is missing or not numeric, so a partial header
		// fails the whole parse before the map is built.
		Count = result.getInt("Count");
		NowPage = result.getInt("NowPage");
		PageNum = result.getInt("PageNum");
		TotalPage = result.getInt("TotalPage");
		if (TotalPage != 0) {
			list = result.getJSONArray("List");
			map.put("List", list);
			map.put("Count", Count);
			map.put("NowPage", NowPage);
			map.put("PageNum", PageNum);
			map.put("TotalPage", TotalPage);
			MemoryCache.put("obj", "object");
		} else {
			// A zero TotalPage yields null rather than an empty map, so callers must null-check;
			// for example Count=0 and TotalPage=0 returns null and leaves MemoryCache untouched.
			map = null;
		}
		return map;
	}

	public String getLanguage() {
		return Language;
	}

	public void setLanguage(String language) {
		Language = language;
	}

	public String getPrivacy() {
		return Privacy;
	}

	public void setPrivacy(String privacy) {
		Privacy = privacy;
	}

	public String getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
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

	public String getLastOptime() {
		return LastOptime;
	}

	public void setLastOptime(String lastOptime) {
		LastOptime = lastOptime;
	}

	public String getViewLink() {
		return ViewLink;
	}

	public void setViewLink(String viewLink) {
		ViewLink = viewLink;
	}
	
}
