/*
 * Downloads a new APK from the URL in the launching intent's "apk_url" extra, shows progress in a
 * dialog, then opens the package installer. DownloadFileThread writes the response to a file and
 * reports through handler messages: 2 with a percentage, 1 on failure, 3 with the file on success.
 * The connection and both streams are fields so closeHttp can close them from the dialog's cancel
 * listener and from the thread's finally block. On failure the user can retry, which relaunches
 * this activity with the same URL.
 */
package com.js12580.job.easyjob.core.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.js12580.core.util.UMLog;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本APK
 */
public class UpdateVersionActivity extends BaseActivity {

	private String apkUrl;
	// 下载连接
	private HttpURLConnection downloadConn;
	// 下载进度
	private ProgressDialog downloadProgress;
	private InputStream is = null;
	private FileOutputStream fos = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		showDownloadProgressDialog();
		// getExtras() is null if the intent has no extras, so every launcher must put "apk_url".
		apkUrl = this.getIntent().getExtras().getString("apk_url");
		new Thread(new DownloadFileThread(apkUrl)).start();

	}

	
	@SuppressWarnings("deprecation")
	public void showDownloadProgressDialog() {
		downloadProgress = new ProgressDialog(this);
		downloadProgress
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadProgress.setTitle(R.string.Base_title_progress);
		downloadProgress.setMessage(getResources().getString(
				R.string.Base_title_update));
		downloadProgress.setProgress(100);
		downloadProgress.setIndeterminate(false);
		downloadProgress.setCancelable(true);
		downloadProgress.setButton(DialogInterface.BUTTON_NEGATIVE, getResources()
				.getString(R.string.Base_title_cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int i) {
				dialog.cancel();
			}
		});
		// The dialog is cancelable, so both the back key and the cancel button end up here and
		// close the connection and streams out from under the download thread.
		downloadProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				closeHttp();
			}
		});
		downloadProgress.show();
	}

	private void closeHttp() {
		if (downloadConn != null)
			downloadConn.disconnect();

		try {
			if (fos != null)
				fos.close();
			if (is != null)
				is.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void hideDialog() {
		if (downloadProgress != null) {
			downloadProgress.hide();
			downloadProgress.dismiss();
			// Nulling the field makes later progress messages skip the dialog.
			downloadProgress = null;
		}

	}

	/**
	 * 文件路径："/sdcard/client/" + 资源中配置的安装包文件名
	 * 
	 */
	class DownloadFileThread implements Runnable {

		private String httpUrl;

		public DownloadFileThread(String url) {
			httpUrl = url;
		}

		public void run() {

			String fileName = getResources().getString(R.string.Base_title_bagname);
			int numRead;
			byte[] buf = new byte[2048];
			File folder = new File("/sdcard/client/");
			if (!folder.exists())
				folder.mkdir();

			File file = new File("/sdcard/client/" + fileName);

			try {
				URL url = new URL(httpUrl);
				
				downloadConn = (HttpURLConnection) url.openConnection();
				
				Device device = Device.getInstance(getApplicationContext());
				
				String type = device.getNetType(getApplicationContext());
				
				String params = NetHelper.getParam(httpUrl);
				
				// Both a real null and the string "null" from NetHelper become an empty request
				// body.
				if("null".equals(params) || params == null)
				{
					params="";
				}
				
				// CMWAP 需通过代理访问，真实主机放在 X-Online-Host 头中
				if(type != null && type.equalsIgnoreCase("cmwap"))
				{
					int idx = httpUrl.indexOf("?");
					
					String path = null;
					
					if(idx == -1)
					{
						path = httpUrl;
					}else 
					{
						path = httpUrl.substring(0, idx);
					}
					
					URL u = new URL(NetHelper.getCMWapHost(path));
					
					downloadConn = (HttpURLConnection) u.openConnection();
					
					downloadConn.setRequestProperty("X-Online-Host", NetHelper.getCMWapParam(path));
					
					downloadConn.setRequestProperty("agent", "jobclient"); 
					
					downloadConn.setRequestProperty("Accept", "*/*") ; 
					
					UMLog.i("UMessage", "<CMWAP URL>: " + NetHelper.getCMWapHost(path));
					
					UMLog.i("UMessage", "<CMWAP Header> : " + NetHelper.getCMWapParam(path));
				}

				// setDoOutput must be set before connect for the POST body to be written through
				// getOutputStream.
				downloadConn.setDoOutput(true);
				downloadConn.setUseCaches(false);
				downloadConn.setReadTimeout(10000);
				downloadConn.setRequestMethod("POST");
				downloadConn.connect();

				OutputStream out = downloadConn.getOutputStream();
				out.write(params.getBytes());
				is = downloadConn.getInputStream();
				int total = downloadConn.getContentLength();

				// A missing (-1) or zero length counts as failure, because the percentage below
				// divides by total.
				if (total <= 0) {
					handler.sendEmptyMessage(1);
					return;
				}
				fos = new FileOutputStream(file);

				int loadSize = 0;
				// Any status of 400 or above is reported as failure before the file gets any data.
				if (downloadConn.getResponseCode() < 400) {
					while (is != null
							&& (numRead = is.read(buf)) > 0) {// 将当前连接的多有信息写到本地sdcard中！
						fos.write(buf, 0, numRead);
						loadSize += numRead;
						// The long product keeps large files from overflowing int, e.g. 30,000,000
						// bytes * 100 exceeds int range; 15,000,000 of 30,000,000 gives arg1 50.
						handler.sendMessage(Message.obtain(handler, 2,(int) (loadSize * 100L / total), 0));
					}
				} else {
					handler.sendEmptyMessage(1);
					return;
				}

			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(1);
				return;
			} finally {
				// Runs on every path, including the early returns, so streams are closed before
				// the success message below.
				closeHttp();
			}

			// Reached only when the read loop ends without an exception.
			handler.sendMessage(Message.obtain(handler, 3, file));
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 3) {// 下载APK成功
				hideDialog();
				Intent intent = new Intent();
				File file = (File) msg.obj;
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
				UpdateVersionActivity.this.startActivity(intent);
				finish();
			} else if (msg.what == 1) {// 下载APK失败
				hideDialog();
				try {
					new AlertDialog.Builder(UpdateVersionActivity.this)
							.setTitle(R.string.Base_title)
							.setMessage(R.string.Base_title_fail)
							.setPositiveButton(R.string.Base_title_ok,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent i = new Intent();
											// Retrying starts a fresh copy of this activity with
											// the same URL and finishes this one.
											i.setClass(	UpdateVersionActivity.this,	UpdateVersionActivity.class);
											i.putExtra("apk_url", apkUrl);
											UpdateVersionActivity.this.startActivity(i);

											finish();

										}
									})
							.setNegativeButton(R.string.Base_title_cancel,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											finish();
										}
									}).show();
				} catch (Exception e) {

				}
			} else if (msg.what == 2) {// 更新下载进度
				if (downloadProgress != null)
					downloadProgress.setProgress(msg.arg1);
			}
		}
	};

}
