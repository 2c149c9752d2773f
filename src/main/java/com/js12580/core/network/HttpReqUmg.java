/*
 * Sends a POST whose body is the request parameters as UTF-8 text to the UMG host and turns the
 * JSON reply into a ModelResult. setReq fills the body, then processResponse reads the reply,
 * checks its Code and Msg, and maps its Result object according to the result type given at
 * construction. That result is a single bean, a list with optional paging counts, or a free
 * object. Subclasses reuse the constructor and body and replace only the reply parsing.
 */
package com.js12580.core.network;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.json.JsonAPI;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.util.LogUtil;
import com.js12580.core.util.UMLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpReqUmg extends HttpReq {
	
	private final int PRODECUT_ID = 0;// 产品ID
	private final int VERSION_NUMBER = 0;// 版本号
	

	private Class<? extends BaseVO> mTargetClass;

	private Integer mResultType = BaseVO.TYPE_BEAN;

	private JSONObject result;
	
	public HttpReqUmg(String url, HttpCallback function, Class<? extends BaseVO> targetClass, Integer resultType) {
		super();
		// The server's host and port are settings, the given values their defaults.
		mHost = System.getProperty("umg.host", HttpConfig.UMG_SERVER_NAME);
		mPort = Integer.getInteger("umg.port", HttpConfig.UMG_SERVER_PORT);
		mUrl = url;
		mCallBack = function;
		mTargetClass = targetClass;
		mResultType = resultType;
		// Only POST is used, which setReq relies on when it casts the method to PostMethod.
		mMethod = POST;
	}

	@Override
	protected void setReq(HttpMethod method) throws Exception {

		PostMethod postMethod = (PostMethod) method;
		// The body is the parameter object's string form encoded as UTF-8, with no form encoding
		// added here.
		RequestEntity entity = new ByteArrayRequestEntity(mParam.toString().getBytes("utf-8"));

		postMethod.setRequestEntity(entity);
	}

	@Override
	protected Object processResponse(HttpMethod method) throws Exception {
		InputStream is = method.getResponseBodyAsStream();

		StringBuffer sb = new StringBuffer();
		InputStreamReader read = new InputStreamReader(is, "UTF-8");
		BufferedReader reader = new BufferedReader(read);
		// Lines are joined with no separator, so line breaks in the reply are dropped before
		// parsing.
		while (true) {
			String code = reader.readLine();
			if (code == null)
				break;
			sb.append(code);
		}
		reader.close();
		read.close();

		UMLog.i("aaa", "json==" + sb.toString());
		JSONObject json = new JSONObject(sb.toString());

		UMLog.i("aaa", "json==" + json);
		Integer Code = json.getInt("Code");
		String Msg = json.getString("Msg");
		ModelResult result = null;
		// A reply counts as a success when Code is 0 or Msg is empty, so Code 5 with Msg "" is
		// still parsed; otherwise null is returned.
		if (Code == 0 || "".equals(Msg)) {// 说明网络访问成功
			
			JSONObject Result = json.getJSONObject("Result");
			result = new ModelResult();
			
			
			// The target class needs a public no-argument constructor; this instance reads the
			// header in the list case and the body in the object case.
			BaseVO vo = mTargetClass.newInstance();
			switch (mResultType) {
			case BaseVO.TYPE_BEAN:
				vo = JsonAPI.jsonToObject(mTargetClass, Result);
				List<BaseVO> objectList = new ArrayList<BaseVO>();
				objectList.add(vo);
				result.setList(objectList);
				break;
			case BaseVO.TYPE_LIST:
				Map<String,Object> headMap = vo.analyseHead(Result);
				JSONArray array1 = (JSONArray) headMap.get("List");
				List<BaseVO> list = JsonAPI.jsonToList(mTargetClass, array1);
				// Removing the "obj" cache entry consumes a one-shot flag: paging counts are
				// copied only when it was "object", and the next list reply finds no flag.
				Object tag = MemoryCache.remove("obj");
				if ("object".equals(tag)) {
					Integer Count = (Integer) headMap.get("Count");
					Integer NowPage = (Integer) headMap.get("NowPage");
					Integer PageNum = (Integer) headMap.get("PageNum");
					Integer TotalPage = (Integer) headMap.get("TotalPage");
					result.setCount(Count);
					result.setNowPage(NowPage);
					result.setPageNum(PageNum);
					result.setTotalPage(TotalPage);
				}
				result.setList(list);
				break;
			case BaseVO.TYPE_OBJECT:
				Object obj = vo.analyseBody(Result);
				result.setObj(obj);
				break;
			default:
				break;
			}
		}else{
			LogUtil.error("HttpReqUmg Error state=", null);
		}
		
		return result;
	}
}
