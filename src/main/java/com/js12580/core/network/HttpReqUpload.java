/*
 * Uploads an image and extra fields as a multipart POST to the UMG host and returns the reply's
 * "result" text. Callers add fields with addImgParam. setReq then builds the parts from that map,
 * moves "action" into the query string and appends that string to the URL. processResponse checks
 * state before storing the body.
 */
package com.js12580.core.network;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Set;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.json.JSONObject;

/**
 * 图片上传 
 * 
 */
public class HttpReqUpload extends HttpReq {

	/**
	 * Fixed at TYPE_OBJECT, so a state-200 reply always lands in the result's object slot.
	 */
	private Integer mResultType = BaseVO.TYPE_OBJECT;

	public HttpReqUpload( String url, HttpCallback function) {
		super();
		// Unlike HttpReqUmg, host and port come straight from HttpConfig with no system-property
		// override.
		mHost = HttpConfig.UMG_SERVER_NAME;
		mPort = HttpConfig.UMG_SERVER_PORT;
		mUrl = url;
		mCallBack = function;
		mMethod = POST;
	}

	public void addImgParam(String key, Object value) {
		mParam.addImgParam(key, value);
	}

	@Override
	protected void setReq(HttpMethod method) throws Exception {
		Map<String, Object> map = mParam.getImgParam();
		// "action" goes into the query string, not into the multipart body
		Part[] parts = new Part[map.size() - 1];
		Set<String> keys = map.keySet();
		int i = 0;
		for (String key : keys) {
			// The "img" value must be a File and every other value except "action" a String, or
			// the casts throw ClassCastException.
			if ("img".equals(key)) {
				parts[i] = new FilePart("img", (File) map.get(key));
			} else if ("action".equals(key)) {
				mParam.addParam("action", map.get(key));
				// Undoing the increment keeps the part slots packed, since "action" adds no part;
				// the array is sized one below the map, which matches a map holding one "action"
				// entry.
				i--;
			} else {
				parts[i] = new StringPart(key, (String) map.get(key),"UTF-8");
			}
			i++;
		}
		PostMethod postMethod = (PostMethod) method;
		// 使用系统提供的对象entity 创建需要上传的内容
		RequestEntity entity = new MultipartRequestEntity(parts, postMethod.getParams());
		// 设置上传实例
		method.setRequestHeader("Content-Type", entity.getContentType());
		postMethod.setRequestEntity(entity);
		
		// This rewrites mUrl itself, so each further call to setReq adds another query string; the
		// URI is then set from the result.
		mUrl+= "?"+mParam.toString();
		
		method.setURI(new URI(mUrl));
		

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
		
		// A reply without a state key makes getInt throw instead of reaching the error log.
		Integer state = json.getInt("state");
		
		ModelResult result = null;
		// Only state 200 is success; the body is stored as the result's object.
		if (state == 200) {
			String resultBody = json.getString("result");
			result = new ModelResult();
			
		
			switch (mResultType) {
			case BaseVO.TYPE_OBJECT:
				result.setObj(resultBody);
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
