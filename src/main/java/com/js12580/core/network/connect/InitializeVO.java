/*
 * Holds the reply to the initialization request. analyseBody copies the required Guid and Status
 * strings into public fields and returns this object.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;

import org.json.JSONObject;

/**
 * 初始化返回值集合
 */
public class InitializeVO extends BaseVO {

	public String Guid;
	public String Status;
	
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getGuid() {
		return Guid;
	}
	public void setGuid(String guid) {
		Guid = guid;
	}
	
	/**
	 * getString throws if either key is missing, so Status is not set when Guid fails.
	 */
	@Override
  public Object analyseBody(JSONObject result) throws Exception {
		 Guid=result.getString("Guid");
		 Status=result.getString("Status");
		 return this;
  }
}
