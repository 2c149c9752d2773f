/*
 * Collects request parameters in insertion order. Form parameters are turned into an encoded query
 * string by toString, while image parameters sit in a separate map that getImgParam returns as-is.
 */
package com.js12580.core.network;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数: toString() 是表单形式 k1=v1&k2=v2 (UTF-8 编码)
 */
public class ReqParam {

	private Map<String, Object> mParams = new LinkedHashMap<String, Object>();

	private Map<String, Object> mImgParams = new LinkedHashMap<String, Object>();

	public void addParam(String key, String value) {
		mParams.put(key, value);
	}

	public void addParam(String key, Object value) {
		mParams.put(key, value);
	}

	public void addImgParam(String key, Object value) {
		mImgParams.put(key, value);
	}

	public Map<String, Object> getImgParam() {
		return mImgParams;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, Object> entry : mParams.entrySet()) {
				// For example, a=1 then b="x y" gives a=1&b=x+y. A key added twice keeps its first
				// position but takes the last value.
				if (sb.length() > 0) {
					sb.append('&');
				}
				Object value = entry.getValue();
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
				// A null value becomes an empty value, as in a=.
				sb.append(value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
