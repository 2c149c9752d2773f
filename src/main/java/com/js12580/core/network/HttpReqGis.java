/*
 * POST request to the UMG server that sends the parameter set as a UTF-8 body and parses the JSON
 * reply into a ModelResult. A reply whose state is 200 has its result array turned into a list or
 * a single object, by the result type given at construction and the target BaseVO class; any other
 * state returns null.
 */
package com.js12580.core.network;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.json.JsonAPI;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpReqGis extends HttpReq {
    private final int PRODECUT_ID = 0;
    private final int VERSION_NUMBER = 0;
    private Integer mResultType = BaseVO.TYPE_BEAN;
    private Class<? extends BaseVO> mTargetClass;

    public HttpReqGis(String url, HttpCallback function, Class<? extends BaseVO> targetClass, Integer resultType) {
        mHost = HttpConfig.UMG_SERVER_NAME;
        mPort = HttpConfig.UMG_SERVER_PORT;

        mUrl = url;
        mCallBack = function;
        mTargetClass = targetClass;
        mResultType = resultType;

        mMethod = POST;
    }

    @Override
    protected void setReq(HttpMethod method) throws Exception {
    	PostMethod pMethod = (PostMethod) method;
        // The body is the text form of mParam, encoded as UTF-8 bytes.
        pMethod.setRequestEntity(new ByteArrayRequestEntity(mParam.toString().getBytes("utf-8")));
    }

    @Override
    protected Object processResponse(HttpMethod method) throws Exception {
        InputStream is = method.getResponseBodyAsStream();
        StringBuffer sb = new StringBuffer();
        String s;
        InputStreamReader read = new InputStreamReader(is, "utf-8");
        BufferedReader reader = new BufferedReader(read);

        // readLine drops line breaks, so a multi-line reply is joined into one JSON string.
        while ((s = reader.readLine()) != null) {
            sb.append(s);
        }

        reader.close();
        read.close();

        JSONObject obj = new JSONObject(sb.toString()); // 解析 JSON 格式的返回数据
        System.out.println(obj.toString());

        ModelResult result = null;
        // getInt throws when state is missing, and doInBackground then passes null to the
        // callback.
        Integer state = obj.getInt("state");
        if (state == 200) {
            JSONArray arr = obj.getJSONArray("result");

            result = new ModelResult();
            // The target class needs a public no-argument constructor; an instance is created for
            // every result type.
            BaseVO vo = mTargetClass.newInstance();
            Object object;

            switch (mResultType) {
                // TYPE_BEAN leaves the ModelResult empty.
                case BaseVO.TYPE_BEAN:
                    break;

                case BaseVO.TYPE_LIST:

                    // 将JSON数组转换成JAVA对象列表
                    List<BaseVO> list = JsonAPI.jsonToList(mTargetClass, arr);
                    result.setList(list);
                    break;

                case BaseVO.TYPE_OBJECT:
                    // The instance parses the whole result array; BaseVO's own version returns
                    // null, so the target class supplies the parsing.
                    object = vo.analyseBody(arr);
                    result.setObj(object);
                    break;

                default:
                    break;
            }


        }

        return result;
    }
}
