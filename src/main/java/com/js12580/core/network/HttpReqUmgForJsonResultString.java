/*
 * Reads a UMG reply without checking any status field and hands back its text inside the
 * ModelResult's object slot, for callers that parse the body themselves. Requests are built by the
 * inherited HttpReqUmg code.
 */
package com.js12580.core.network;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.httpclient.HttpMethod;
import org.json.JSONObject;

public class HttpReqUmgForJsonResultString extends HttpReqUmg {

	private Class<? extends BaseVO> mTargetClass;

	private Integer mResultType = BaseVO.TYPE_BEAN;

	private String resultString;

	public HttpReqUmgForJsonResultString(String url, HttpCallback function,Class<? extends BaseVO> targetClass, Integer resultType, String resultString) {
		super(url, function, targetClass, resultType);
		mTargetClass = targetClass;
		mResultType = resultType;
		this.resultString = resultString;
	}

	
	@Override
	protected Object processResponse(HttpMethod method) throws Exception {
		InputStream is = method.getResponseBodyAsStream();

		StringBuffer sb = new StringBuffer();
		InputStreamReader read = new InputStreamReader(is, "UTF-8");
		BufferedReader reader = new BufferedReader(read);
		while (true) {
			String code = reader.readLine();
			if (code == null)
				break;
			sb.append(code);
		}
		reader.close();
		read.close();
		
		// The body must be a JSON object; an array or malformed text makes the constructor throw,
		// and the exception leaves this method.
		JSONObject json = new JSONObject(sb.toString());
		
		JSONObject tempjsonObject = new JSONObject();
		
		// The parsed object is wrapped under the key "result" and read back as a string; no key of
		// the reply itself is inspected.
		tempjsonObject.accumulate("result", json);
		
		String result = tempjsonObject.getString("result");
		
		// Unlike the other parsers, this one returns a non-null ModelResult whenever parsing
		// succeeds.
		ModelResult modelResult = new ModelResult();
		
		modelResult.setObj(result);
	
		return modelResult;
	}
	
}
