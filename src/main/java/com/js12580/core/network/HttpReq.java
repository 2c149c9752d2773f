/*
 * Abstract HTTP request that runs on a background AsyncTask thread using Commons HttpClient.
 * Subclasses set host, port, path and GET or POST in their constructors, fill the method in setReq
 * and turn a 200 response into an object in processResponse. runReq checks connectivity, routes
 * through the carrier proxy on a cmwap link and executes; doInBackground turns connection errors
 * into toasts; onPostExecute hands the result to the callback and tells HttpService the request
 * has finished.
 */
package com.js12580.core.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Proxy;
import android.os.Looper;
import android.widget.Toast;

import com.js12580.core.base.UmApplication;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.util.UMLog;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.util.AsyncTask;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.view.no_network.NoNetWorkActivity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

/*
 * public abstract class Http Req
 * 存储HTTP请求的信息，如表头，内容，HTTP方法   
 */ 
public abstract class HttpReq extends AsyncTask<Void, Integer, Object> {

	/**
	 * Fetched once at class load, so UmApplication.onCreate must already have run, or the null
	 * application makes class initialization fail.
	 */
	private static ConnectivityManager manager = (ConnectivityManager) UmApplication
			.getApplication().getApplicationContext()
			.getSystemService(Context.CONNECTIVITY_SERVICE);

	/**
	 * Last value returned by runReq, set on the background thread.
	 */
	private Object result;

	protected String mHost = null;
	protected int mPort = 80;
	protected String mUrl = null;

	public static final String GET = "GET";
	public static final String POST = "POST";
	

	protected String mMethod = null; // 请求方式:GET/POST

	protected ReqParam mParam = new ReqParam(); // 请求参数

	protected HttpCallback mCallBack = null; // 回调函数

	private int mServiceTag = -1; // 服务类型标签

	/**
	 * Cleared the first time runReq finds no network; from then on this request never invokes its
	 * callback.
	 */
	private boolean isNet = true; // 是否有网络

	public HttpReq() {
	}

	// 通过 set 和 get 函数来指定服务类型标签
	public void setServiceTag(int nTag) {
		mServiceTag = nTag;
	}

	public int getServiceTag() {
		return mServiceTag;
	}

	protected HttpCallback getCallBack() {
		return mCallBack;
	}

	public void addParam(String sKey, String sVal) {

		mParam.addParam(sKey, sVal);
		UMLog.i("---------------------", "++++++++" + mParam);

	}

	public void addParam(String sKey, Object sVal) {

		mParam.addParam(sKey, sVal);

	}

	/**
	 * 查看网络类型：CMNET/CMWAP/...... 完成HTTP请求操作，
	 * 执行方法并返回处理后的对象给调用者；无网络时打开无网络提示页面。
	 * 
	 * @return
	 * @throws Exception
	 */
	public Object runReq() throws Exception {

		// A missing or unavailable network takes the no-network branch without attempting a
		// connection.
		if (manager != null && manager.getActiveNetworkInfo() != null
				&& manager.getActiveNetworkInfo().isAvailable()) {
			Object res = null;

			HttpClient client = new HttpClient();
			HttpMethod method;

			// The subclass must set mMethod; any value other than GET or POST aborts with an
			// exception.
			if (mMethod.equals(GET)) {
				method = new GetMethod(mUrl);
			} else if (mMethod.equals(POST)) {
				method = new UTF8PostMethod(mUrl);
			} else {
				throw new Exception("unrecognized http method");
			}

			// 设置服务器的主机名和端口
			if ("cmwap".equalsIgnoreCase(UmApplication.getApnName())) { // 如果当前网络方式为cmwap
				// 设置PROXY
				String proxy_idp = Proxy.getDefaultHost();
				int proxy_port = Proxy.getDefaultPort();

				if (proxy_idp != null && proxy_port != -1) {
					client.getHostConfiguration().setHost(proxy_idp,
							proxy_port, "http");
					method.setRequestHeader("X-Online-Host", mHost + ":"
							+ mPort);
				}else {
					new Exception("Network Error");
				}

			} else {
				// Other links connect straight to the subclass's host and port.
				client.getHostConfiguration().setHost(mHost, mPort, "http");
			}

			// Form encoding is declared for every request; the User-Agent is the system http.agent
			// value followed by " QZTAndroid".
			method.setRequestHeader("Content-Type",
					"application/x-www-form-urlencoded");
			method.setRequestHeader("User-Agent", System.getProperties()
					.getProperty("http.agent") + " QZTAndroid");

			// setReq runs after the common headers, so subclasses add their body to an already
			// prepared method.
			setReq(method);

			// execute the method.
			if (client.executeMethod(method) == HttpStatus.SC_OK) {
				// Only HTTP 200 is processed; any other status returns null to the callback.
				res = this.processResponse(method);
			}

			return res;
		} else {

			// The no-network page opens at most once per request object, and MemoryCache records
			// the event under a fixed key.
			if (isNet) {
				isNet = false;

				Intent noNetIntent = new Intent(UmApplication.getApplication(),
						NoNetWorkActivity.class);
				noNetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				UmApplication.getApplication().startActivity(noNetIntent);
				UMLog.i("=-----------------------------------------","----------------------------isNet=false");
				MemoryCache.put("NetWor", "NetWor");
				
			
			}else{
            	UMLog.i("=-----------------------------------------","----------------------------isNet=true");
            }

			return null;
		}

	}

	/**
	 * Called after the common headers are set; POST subclasses cast method to PostMethod here.
	 */
	protected abstract void setReq(HttpMethod method) throws Exception;

	protected abstract Object processResponse(HttpMethod method)
			throws Exception;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Void... params) {
		// Runs off the UI thread, so each error toast is shown from a new thread that prepares its
		// own Looper; any failure dismisses the progress dialog and leaves res null for the
		// callback.
		Object res = null;
		try {
			result = this.runReq();
			res = result;
		} catch (final ConnectException e) {
			BaseView.dismissProgress();
			Thread action = new Thread() {
				public void run() {
					Looper.prepare();
					Toast.makeText(
							UmApplication.getApplication(),
							UmApplication
									.getApplication()
									.getResources()
									.getString(R.string.service_error_try_again),
							Toast.LENGTH_SHORT).show();
					Looper.loop();
				}
			};
			action.start();
			e.printStackTrace();
		} catch (final SocketTimeoutException e) {
			BaseView.dismissProgress();
			Thread action = new Thread() {
				public void run() {
					Looper.prepare();
					Toast.makeText(
							UmApplication.getApplication(),
							UmApplication
									.getApplication()
									.getResources()
									.getString(R.string.connect_timeout_try_again),
							Toast.LENGTH_SHORT).show();
					Looper.loop();
				}
			};
			action.start();
			e.printStackTrace();
		} catch (Exception e) {
			BaseView.dismissProgress();
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the UI thread; the callback is skipped after a no-network outcome, but
		// HttpService is notified in every case.
		if (mCallBack != null && isNet) {
			mCallBack.onResult(result);
		}
		
		HttpService.getInstance().onReqFinish(this);
	}

	@Override
	protected void onCancelled() {
		// A cancelled request reports null to the callback under the same isNet rule.
		if (mCallBack != null && isNet) {
			mCallBack.onResult(null);
		}
		
		HttpService.getInstance().onReqFinish(this);
	}

	/**
	 * PostMethod subclass that reports UTF-8 as its request charset in place of the library
	 * default.
	 */
	public static class UTF8PostMethod extends PostMethod {

		public UTF8PostMethod(String url) {
			super(url);
		}

		// Modify method getRequestCharSet to use UTF-8 as default
		@Override
		public String getRequestCharSet() {
			return "UTF-8";
		}
	}
}
