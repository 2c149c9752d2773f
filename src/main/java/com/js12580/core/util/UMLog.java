/*
 * Thin wrapper that passes info, warning and error messages straight to Android's Log under the
 * given tag.
 */
package com.js12580.core.util;

import android.util.Log;

/**
 * 日志输出
 */
public class UMLog {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
