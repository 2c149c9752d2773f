/*
 * Singleton front for HttpReq tasks, which are AsyncTasks started on one of the platform's two
 * shared executors. onReqFinish only logs the finished request's service tag.
 */
package com.js12580.core.network;

import android.os.AsyncTask;

import com.js12580.core.util.UMLog;

/**
 * 网络请求的调度: 立即请求马上并行执行, 普通请求 (图片, 定位) 依次执行
 */
public class HttpService {

	private static HttpService instance = new HttpService();

	private HttpService() {
	}

	public static HttpService getInstance() {
		return instance;
	}

	public void addImmediateReq(HttpReq req) {
		req.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void addNormalReq(HttpReq req) {
		req.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	public void onReqFinish(HttpReq req) {
		UMLog.i("HttpService", "finish " + req.getServiceTag());
	}

}
