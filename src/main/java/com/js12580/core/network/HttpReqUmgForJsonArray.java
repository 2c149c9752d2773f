/*
 * Parses UMG replies shaped as a state code plus a JSON array under "result", turning that array
 * into a list of the target class. Request building is inherited from HttpReqUmg; only reply
 * parsing differs.
 */
package com.js12580.core.network;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.json.JsonAPI;
import com.js12580.core.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.commons.httpclient.HttpMethod;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpReqUmgForJsonArray extends HttpReqUmg {

	/**
	 * Kept again here because the parent's copies are private; the constructor fills both from the
	 * same arguments.
	 */
	private Class<? extends BaseVO> mTargetClass;

	private Integer mResultType = BaseVO.TYPE_BEAN;

	public HttpReqUmgForJsonArray(String url, HttpCallback function,Class<? extends BaseVO> targetClass, Integer resultType) {
		super(url, function, targetClass, resultType);
		mTargetClass = targetClass;
		mResultType = resultType;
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
		
		JSONObject json = new JSONObject(sb.toString());
		
		System.out.println(json.toString());
		
		Integer state = json.getInt("state");
		
		ModelResult result =null;
		// Only state 200 counts as success; any other state is logged and null is returned.
		if (state == 200) {
			JSONArray array = json.getJSONArray("result");
			result = new ModelResult();
			
			BaseVO vo = mTargetClass.newInstance();
			// Only TYPE_LIST fills the list; other result types give an empty, non-null
			// ModelResult.
			switch (mResultType) {
			case BaseVO.TYPE_LIST:
				List<BaseVO> list = JsonAPI.jsonToList(mTargetClass, array);
				result.setList(list);
				break;
			default:
				break;
			}
		}else{
			LogUtil.error("HttpReqUmg Error state="+state, null);
		}
		
		return result;
	}
	
}
