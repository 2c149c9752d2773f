/*
 * Wraps android.util.Log under one tag with compile-time switches: debug and info output is off,
 * and only errors are logged, together with their exception.
 */
package com.js12580.core.util;

import android.util.Log;

/**
 * @Desc 日志输出
 */
public class LogUtil {
	
	private static final boolean INFO = false;
	
	private static final boolean DEBUG = false;
	
	private static final boolean ERROR = true;

	private static String tag = "EasyJob";

	public static void debug(String m) {
		if (DEBUG)
			Log.d(tag, m);
	}
	
	public static void info(String m){
		if (INFO)
			Log.i(tag, m);
	}
	
	public static void error(String m, Exception e){
		if (ERROR)
			Log.e(tag, m, e);
	}

}
