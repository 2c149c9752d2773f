/*
 * Disclaimer page: a title bar with a back button over the layout's fixed content, above the
 * shared bottom toolbar. initToolBar() wires navigation, init() builds the title bar and finds the
 * back button, and onCreate attaches the back listener after both.
 */
package com.js12580.job.easyjob.view.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.js12580.core.persistent.SharePersistent;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.easyjob.view.user.UserACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

/**
 * 免责声明
 *
 */
public class DisclaimerActivity extends BaseActivity {
	private ImageButton back;
	private TitleBar titleBar;
	private ToolBar toolBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(DisclaimerActivity.this, savedInstanceState);
		setContentView(R.layout.um_disclaimer_activity);
		initToolBar();
		init();
		// back is assigned in init(), so this must come after that call or the field would still
		// be null.
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DisclaimerActivity.this.finish();				
			}
		});
		
	}
	/**
	 * 初始化底部
	 */
	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		// Selects entry 5, the same value the about and feedback pages use.
		toolBar.setSelection(5);
		// Map, service, more and job info each start their screen and finish this page; member
		// info leaves it open.
		toolBar.setMapOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DisclaimerActivity.this, JobMapActivity.class);
				startActivity(intent);
				finish();
			}
		});
		toolBar.setJobServiceOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DisclaimerActivity.this, ServiceMap.class);
				startActivity(intent);
				finish();
				
			}
		});
		toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens UserACT when the stored STATUE value contains "0" and LoginACT otherwise,
				// without finishing this page.
				if (SharePersistent.getInstance().get(DisclaimerActivity.this, "STATUE").contains("0")) { // 已经登陆
					Intent intent = new Intent(DisclaimerActivity.this, UserACT.class);
					startActivity(intent);
				} else { // 未登录
					Intent intent = new Intent(DisclaimerActivity.this, LoginACT.class);
					startActivity(intent);
				}
			}
		});
		toolBar.setMoreOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DisclaimerActivity.this, MoreActivity.class);
				startActivity(intent);
				finish();
			}
		});
		toolBar.setJobInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DisclaimerActivity.this, InformationActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
	/**
	 * 初始化
	 */
	private void init() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		// Inflated with the application context and added as the title bar's left view; the back
		// button is found inside this view.
		LinearLayout linearLeft = (LinearLayout)View.inflate(getApplicationContext(), R.layout.v_about_titlebar_left, null);
		titleBar.addCenterSimpleText(getResources().getString(R.string.disclaimer_title), null);
		titleBar.addLeftView(linearLeft);
		back = (ImageButton) linearLeft.findViewById(R.id.back);
		back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
		
	}
}
