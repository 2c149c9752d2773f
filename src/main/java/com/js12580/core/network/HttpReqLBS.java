/*
 * POST request to the Google location endpoint carrying the JSON string built by LocationService;
 * it returns the response body as one string for LocationFace to parse.
 */
package com.js12580.core.network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

public class HttpReqLBS extends HttpReq {
    private String param;

    public HttpReqLBS(String param, HttpCallback function) {
        mHost = HttpConfig.GOOGLE_SERVER_NAME;
        mPort = HttpConfig.GOOGLE_SERVER_PORT;
        mUrl = HttpConfig.GOOGLE_URL_LBS;
        mCallBack = function;
        mMethod = POST;
        this.param = param;
    }

    @Override
    protected void setReq(HttpMethod method) throws Exception {
    	PostMethod pMethod = (PostMethod)method;
    	
        // The JSON text is posted as the raw body, not as form fields.
        pMethod.setRequestEntity(new StringRequestEntity (param));
    }

    @Override
    protected Object processResponse(HttpMethod method) throws Exception {
        InputStream is = method.getResponseBodyAsStream();
        StringBuffer sb = new StringBuffer();
        String s;
        InputStreamReader read = new InputStreamReader(is, "UTF-8");
        BufferedReader reader = new BufferedReader(read);

        // Lines are joined without their breaks before the caller parses the text as JSON.
        while ((s = reader.readLine()) != null) {
            sb.append(s);
        }

        reader.close();
        read.close();

        return sb.toString();
    }
}
