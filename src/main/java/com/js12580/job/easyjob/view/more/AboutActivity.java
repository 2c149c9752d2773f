/*
 * About page that shows service phone numbers and site addresses under a title bar with a back
 * button, above the shared bottom toolbar. onCreate builds the toolbar, then init() finds the text
 * views and wires the title bar. Only after that does onCreate fill in the texts, because the view
 * fields are null until init() runs.
 */
package com.js12580.job.easyjob.view.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * 关于
 * 
 */
public class AboutActivity extends BaseActivity {
	private ImageButton back;
	private TitleBar titleBar;
	private TextView companyServiceTel;
	private TextView personServiceTel;
	private TextView wapSite;
	private TextView webSite;
	private TextView version;
	private ToolBar toolBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(AboutActivity.this, savedInstanceState);
		setContentView(R.layout.um_about_activity);
		initToolBar();
		init();

		// Each phone line is a label resource followed by a fixed number text; the two site views
		// get fixed text with no label.
		personServiceTel.setText(getResources().getString(R.string.about_prs_tel)+"55501");
		companyServiceTel.setText(getResources().getString(R.string.about_corp_tel)+"55500000000-00000");
		webSite.setText("jobs.example");
		wapSite.setText("wap.jobs.example");

		
	}
	/**
	 * 初始化底部
	 */
	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		// Selects entry 5, the same value the disclaimer and feedback pages pass.
		toolBar.setSelection(5);
		// Each toolbar target except member info starts its screen and finishes this page, so the
		// page is not left on the back stack under the new screen.
		toolBar.setMapOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutActivity.this, JobMapActivity.class);
				startActivity(intent);
				finish();
			}
		});
		toolBar.setJobServiceOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutActivity.this, ServiceMap.class);
				startActivity(intent);
				finish();
			}
		});
		toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens UserACT when the stored STATUE value contains "0" and LoginACT otherwise.
				// Unlike the other entries it does not finish this page.
				if (SharePersistent.getInstance().get(AboutActivity.this, "STATUE").contains("0")) { // 已经登陆
					Intent intent = new Intent(AboutActivity.this, UserACT.class);
					startActivity(intent);
				} else { // 未登录
					Intent intent = new Intent(AboutActivity.this, LoginACT.class);
					startActivity(intent);
				}
			}
		});
		toolBar.setMoreOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutActivity.this, MoreActivity.class);
				startActivity(intent);
				finish();
			}
		});
		toolBar.setJobInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutActivity.this, InformationActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
	/**
	 * 初始化
	 */
	private void init() {
		personServiceTel = (TextView) findViewById(R.id.personServiceTel);
		companyServiceTel = (TextView) findViewById(R.id.companyServiceTel);
		webSite = (TextView) findViewById(R.id.web);
		wapSite = (TextView) findViewById(R.id.wap);
		 
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.addCenterSimpleText(getResources().getString(R.string.about_title), null);

		// The left title view is inflated on its own and added to the title bar, so the back
		// button is looked up inside it, not in the activity layout.
		LinearLayout linearLeft = (LinearLayout) View.inflate(getApplicationContext(), R.layout.v_about_titlebar_left, null);
		titleBar.addLeftView(linearLeft);
		back = (ImageButton) linearLeft.findViewById(R.id.back);
		back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back only finishes this page and returns to whatever started it.
				AboutActivity.this.finish();
			}
		});
		
	}
}
