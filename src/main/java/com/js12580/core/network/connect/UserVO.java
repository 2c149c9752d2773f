/*
 * Parses a user-module reply body. analyseBody always reads ErrorCode and Error. It reads Statue
 * when the seq that memberReq last put into MemoryCache is "1" or "2", reads Guid only for "2",
 * and then returns itself. getString throws if an expected key is absent, so the stored seq must
 * match the reply's shape.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;
import com.js12580.core.persistent.MemoryCache;

import org.json.JSONObject;

public class UserVO extends BaseVO {
	
	private String ErrorCode;
	private String Error;
	private String Statue;
	private String Guid;

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getError() {
		return Error;
	}

	public void setError(String error) {
		Error = error;
	}
	public String getStatue() {
		return Statue;
	}

	public void setStatue(String statue) {
		Statue = statue;
	}

	public String getGuid() {
		return Guid;
	}

	public void setGuid(String guid) {
		Guid = guid;
	}

	@Override
	public Object analyseBody(JSONObject result) throws Exception {
		String seq = (String) MemoryCache.get("seq");
		ErrorCode = result.getString("ErrorCode");
		Error = result.getString("Error");
		if("1".equals(seq)||"2".equals(seq)){
			Statue = result.getString("Statue");
		}if("2".equals(seq)){
			Guid = result.getString("Guid");
		}
		return this;
	}

}
