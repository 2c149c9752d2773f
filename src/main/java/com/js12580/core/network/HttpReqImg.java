/*
 * GET request for an absolute URL whose raw response bytes are handed to the callback. The
 * constructor splits the URL into host, port and path.
 */
package com.js12580.core.network;

import android.view.View;

import java.net.URL;

import org.apache.commons.httpclient.HttpMethod;

public class HttpReqImg extends HttpReq {
    private View mTagView = null;
    private int mTagId;

    public HttpReqImg(String url, HttpCallback function) {
        URL aURL;

        try {
            aURL = new URL(url);
            mHost = aURL.getHost();
            mPort = aURL.getPort();
            if (mPort == -1) {
                mPort = 80;
            }
            mUrl = aURL.getFile();

            mCallBack = function;

            mMethod = GET;
        } catch (Exception e) {
            // A malformed URL leaves the method and callback unset, so runReq throws and no
            // callback fires.
            mHost = null;
            mUrl = null;
        }
    }

    public int getId() {
        return mTagId;
    }

    public View getView() {
        return mTagView;
    }

    @Override
    protected void setReq(HttpMethod method) throws Exception {

    }

    @Override
    protected Object processResponse(HttpMethod method) throws Exception {
        return method.getResponseBody();
    }

}
