/*
 * Single-method callback that HttpReq calls on completion with the processed response, or with
 * null when the request failed or was cancelled.
 */
package com.js12580.core.network;

public interface HttpCallback {
    public void onResult(Object object);
}
