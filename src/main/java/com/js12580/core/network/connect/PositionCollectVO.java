/*
 * Holds the error code and text of a job-favourite request. analyseBody reads both keys as text,
 * "" when absent, and returns this same instance.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;

import org.json.JSONObject;

/**
 * 职位收藏结果
 */
public class PositionCollectVO extends BaseVO {

	private String ErrorCode;
	private String Error;

	@Override
	public Object analyseBody(JSONObject result) throws Exception {
		ErrorCode = result.optString("ErrorCode");
		Error = result.optString("Error");
		return this;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public String getError() {
		return Error;
	}
}
