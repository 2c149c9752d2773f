/*
 * Static UI helpers sharing one ProgressDialog slot. showProgress first closes any dialog still in
 * the slot, then shows an indeterminate, cancelable one. dismissProgress closes the dialog that
 * was current at the time of the call, and isShowing reports on the slot. toastmessage and alert
 * show a short toast or an alert with a single OK button.
 */
package com.js12580.job.easyjob.core.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.js12580.job.easyjob.R;

/**
 * 公用的进度框, 提示与对话框
 */
public class BaseView {

	private static ProgressDialog progress;

	public static void showProgress(Context context) {
		showProgress(context, context.getString(R.string.Base_title_progress));
	}

	public static void showProgress(Context context, String message) {
		dismiss(progress);
		progress = ProgressDialog.show(context, null, message, true, true);
	}

	// 关闭当前的进度框, 可在工作线程中调用
	public static void dismissProgress() {
		// The dialog is captured now, so a dialog shown between this call and the posted run stays
		// open; the slot is cleared only if it still holds the captured dialog.
		final ProgressDialog shown = progress;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				dismiss(shown);
				if (progress == shown) {
					progress = null;
				}
			}
		});
	}

	private static void dismiss(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				// 所在页面已关闭
			}
		}
	}

	public static boolean isShowing() {
		return progress != null && progress.isShowing();
	}

	public static void toastmessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void alert(String message, Context context) {
		alert(context.getString(R.string.Base_title), message, context);
	}

	public static void alert(String title, String message, Context context) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.Base_title_ok, null).show();
	}
}
