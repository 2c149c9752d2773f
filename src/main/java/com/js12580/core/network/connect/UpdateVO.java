/*
 * Version update info. analyseBody reads the Url, Version and FileSize keys as text, "" for any
 * that is missing, and returns this same instance.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;

import org.json.JSONObject;

/**
 * 版本更新
 */
public class UpdateVO extends BaseVO {

	private String Url;
	private String Version;
	private String FileSize;

	@Override
	public Object analyseBody(JSONObject result) throws Exception {
		Url = result.optString("Url");
		Version = result.optString("Version");
		FileSize = result.optString("FileSize");
		return this;
	}

	public String getUrl() {
		return Url;
	}

	public String getVersion() {
		return Version;
	}

	public String getFileSize() {
		return FileSize;
	}
}
