/*
 * Shows a resume page in an embedded WebView. It loads the address passed in the intent extra
 * "url" with JavaScript on, and keeps link clicks inside the same view. onCreate finds the
 * WebView, title bar and toolbar before reading the extra, because webView must already be set
 * when loadUrl runs. The toolbar opens the other main screens.
 */
package com.js12580.easyjob.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.js12580.core.util.UMLog;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

public class ResumeWebACT extends BaseActivity {

	WebView webView;
	/**
	 * Filled from the "url" extra in onCreate. It remains null when getIntent returns null.
	 */
	String url = null;
	TitleBar titleBar;
	ToolBar toolBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_resumeweb_activity);
		init();
		initTitleBar();
		initToolBar();
		if (getIntent() != null) {
			// getExtras is used without a check, so the launching intent must carry extras.
			// ResumeListACT puts the resume's view link here.
			url = getIntent().getExtras().getString("url");
		}
		UMLog.i("bbb", "url="+url);
		// JavaScript is enabled before loadUrl so that the first page can already run scripts.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		// The client is set after the first load has started, and links the user follows from then
		// on go through WebViewClientDemo.
		webView.setWebViewClient(new WebViewClientDemo());

	}

	public void init() {
		webView = (WebView) findViewById(R.id.resume_web);
	}

	public void initTitleBar() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.addCenterSimpleText(getResources().getString(R.string.Resume_guanli), null);
		View view2 = getLayoutInflater().inflate(R.layout.v_feedback_titlebar_left, null, false);
		titleBar.addLeftView(view2);
		final ImageButton back = (ImageButton) view2.findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
				finish();
			}
		});
	}
	public void initToolBar(){
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		toolBar.setSelection(4);
		toolBar.setMapOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ResumeWebACT.this, JobMapActivity.class);
				ResumeWebACT.this.startActivity(intent);
			}
		});
		toolBar.setJobServiceOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ResumeWebACT.this, ServiceMap.class);
				ResumeWebACT.this.startActivity(intent);
			}
		});
		// Left empty, so pressing the member-info item keeps the user on this screen.
		toolBar.setMemberInfoOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		toolBar.setMoreOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ResumeWebACT.this, MoreActivity.class);
				ResumeWebACT.this.startActivity(intent);
			}
		});
		toolBar.setJobInfoOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ResumeWebACT.this, InformationActivity.class);
				ResumeWebACT.this.startActivity(intent);
			}
		});
	}

	private class WebViewClientDemo extends WebViewClient {
		@Override
		// 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 如果不需要其他对点击链接事件的处理返回true，否则返回false
			view.loadUrl(url);
			return true;
		}
	}

}
