/*
 * Shows the "more" menu screen: a title bar with a home button, four rows that each open an
 * informational screen, and a bottom tool bar that switches to the app's other sections. onCreate
 * sets the layout before initToolBar and init look up their views, since findViewById only finds
 * views once the content view is set. Tool bar tabs and the home button finish this activity after
 * starting the next one. The four menu rows keep it open underneath, so Back from them returns
 * here.
 */
package com.js12580.job.easyjob.view.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.js12580.core.persistent.SharePersistent;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.easyjob.view.user.UserACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.main.Main;
import com.js12580.job.easyjob.view.smap.ServiceMap;

public class MoreActivity extends BaseActivity{
	private ImageButton home;//主菜单button
	private RelativeLayout feedback;//意见反馈
	private RelativeLayout disclaimer;//免责声明
	private RelativeLayout versionInfo;//版本信息
	private RelativeLayout about;//关于我们
	private TitleBar titleBar;
	private ToolBar toolBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_more_activity);
		initToolBar();
		init();
	}
	/**
	 * 描述：初始化ToolBar.
	 */
	private void initToolBar(){
		toolBar = (ToolBar)findViewById(R.id.tool_bar);
		// Passes 5, the same value VersionInfoActivity passes, so both screens in this package
		// show the tool bar in the same selected state.
		toolBar.setSelection(5);
		toolBar.setMapOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,JobMapActivity.class);
				MoreActivity.this.startActivity(intent);
				MoreActivity.this.finish();
			}});
		toolBar.setJobServiceOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,ServiceMap.class);
				MoreActivity.this.startActivity(intent);
				MoreActivity.this.finish();
			}});
		toolBar.setMemberInfoOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Picks the destination from the stored "STATUE" value: any string containing "0"
				// (for example "0" or "10") opens UserACT, and anything else opens LoginACT.
				// contains is called directly on what get returns, so this relies on get giving a
				// non-null string.
				if(SharePersistent.getInstance().get(MoreActivity.this, "STATUE").contains("0")){
					Intent intent = new Intent(MoreActivity.this,UserACT.class);
					MoreActivity.this.startActivity(intent);
				}else{
					Intent intent = new Intent(MoreActivity.this,LoginACT.class);
					MoreActivity.this.startActivity(intent);
				}
				// Runs after either branch, so this screen closes whichever page was opened.
				MoreActivity.this.finish();
			}});
		toolBar.setJobInfoOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,InformationActivity.class);
				MoreActivity.this.startActivity(intent);
				MoreActivity.this.finish();
			}});
		toolBar.setMoreOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
			}});
		
	}
	/**
	 * 描述：初始化页面UI.
	 */
	private void init(){
		titleBar= (TitleBar) findViewById(R.id.title_bar);
		feedback = (RelativeLayout)findViewById(R.id.feekback);
		disclaimer = (RelativeLayout)findViewById(R.id.disclaimer);
		versionInfo = (RelativeLayout)findViewById(R.id.versionInfo);
		about = (RelativeLayout)findViewById(R.id.about);
		titleBar.addCenterSimpleText(getResources().getString(R.string.more_title),null);
		// The home button lives in its own inflated layout that is handed to the title bar, so it
		// is looked up in linearleft rather than in the activity's content view.
		LinearLayout linearleft = (LinearLayout) View.inflate(getApplicationContext(), R.layout.v_more_titlebar_left,null);
		titleBar.addLeftView(linearleft);
		
		home = (ImageButton)linearleft.findViewById(R.id.home);
		home.setBackgroundResource(R.drawable.title_bar_left_home_bg);
		home.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it = new Intent(MoreActivity.this, Main.class);
				startActivity(it);
				MoreActivity.this.finish();
			}
		});
		feedback.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent it = new Intent(MoreActivity.this, FeedbackActivity.class);
				startActivity(it);
			}
		});
		disclaimer.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent it = new Intent(MoreActivity.this, DisclaimerActivity.class);
				startActivity(it);	
			}
		});
		versionInfo.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent it = new Intent(MoreActivity.this, VersionInfoActivity.class);
				startActivity(it);	
			}
		});
		about.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent it = new Intent(MoreActivity.this, AboutActivity.class);
				startActivity(it);	
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is redirected to Main instead of the previous activity. After finishing, the event
		// still goes to super.onKeyDown, and its result is returned for every key.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent it = new Intent(MoreActivity.this, Main.class);
			startActivity(it);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
