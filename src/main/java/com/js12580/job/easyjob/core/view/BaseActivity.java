/*
 * Base screen that keeps a static list of live activities. Each one is added in onCreate and
 * removed in onDestroy, so kill can finish every listed screen on the main thread before ending
 * the process.
 */
package com.js12580.job.easyjob.core.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.mapabc.mapapi.map.MapActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有页面的基类: 记录打开的页面, kill() 退出程序
 */
public class BaseActivity extends MapActivity {

	private static final List<Activity> ACTIVITIES = new ArrayList<Activity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ACTIVITIES.add(this);
	}

	/**
	 * This overload registers the given activity rather than this one, while onDestroy removes
	 * only this.
	 */
	protected void onCreate(Activity activity, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ACTIVITIES.add(activity);
	}

	@Override
	protected void onDestroy() {
		ACTIVITIES.remove(this);
		super.onDestroy();
	}

	// 关闭所有页面并结束进程, 可在工作线程中调用
	public void kill() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// A copy is iterated so the shared list can change while the loop runs.
				for (Activity activity : new ArrayList<Activity>(ACTIVITIES)) {
					activity.finish();
				}
				Process.killProcess(Process.myPid());
			}
		});
	}
}
