/*
 * Shows the version information screen, opened from the "more" menu, with a back button in the
 * title bar and the same bottom tool bar as MoreActivity. onCreate sets the layout and wires the
 * tool bar, then init builds the title bar. Only after that does it attach the back listener,
 * because the back field is assigned inside init. The back button just finishes this activity,
 * returning to whatever opened it.
 */
package com.js12580.job.easyjob.view.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

public class VersionInfoActivity extends BaseActivity{
	private ImageButton back;
	private TitleBar titleBar;
	private ToolBar toolBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_version_info_activity);
		initToolBar();
		init();
		// back is null until init has run, so this listener must stay after the init call.
		back.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				VersionInfoActivity.this.finish();
			}
		});
	}
	/**
	 * 描述：初始化ToolBar.
	 */
	private void initToolBar(){
		toolBar = (ToolBar)findViewById(R.id.tool_bar);
		// Uses 5, the same value MoreActivity passes, so this child screen shows the tool bar the
		// way that menu does.
		toolBar.setSelection(5);
		toolBar.setMapOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VersionInfoActivity.this,JobMapActivity.class);
				VersionInfoActivity.this.startActivity(intent);
				VersionInfoActivity.this.finish();
			}});
		toolBar.setJobServiceOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VersionInfoActivity.this,ServiceMap.class);
				VersionInfoActivity.this.startActivity(intent);
				VersionInfoActivity.this.finish();
			}});
		toolBar.setMemberInfoOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Same "STATUE" test as in MoreActivity: a value containing "0" opens UserACT,
				// otherwise LoginACT. This listener does not call finish, so this screen stays
				// beneath the one it opens.
				if(SharePersistent.getInstance().get(VersionInfoActivity.this, "STATUE").contains("0")){
					Intent intent = new Intent(VersionInfoActivity.this,UserACT.class);
					VersionInfoActivity.this.startActivity(intent);
				}else{
					Intent intent = new Intent(VersionInfoActivity.this,LoginACT.class);
					VersionInfoActivity.this.startActivity(intent);
				}
			}});
		toolBar.setMoreOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The more tab starts MoreActivity and closes this screen, whereas in MoreActivity
				// itself the same tab does nothing.
				Intent intent = new Intent(VersionInfoActivity.this,MoreActivity.class);
				VersionInfoActivity.this.startActivity(intent);
				VersionInfoActivity.this.finish();
			}});
		toolBar.setJobInfoOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VersionInfoActivity.this,InformationActivity.class);
				VersionInfoActivity.this.startActivity(intent);
				VersionInfoActivity.this.finish();
			}});
		
	}
	private void init(){
		titleBar= (TitleBar) findViewById(R.id.title_bar);
		// The back button comes from its own inflated layout added to the title bar, so it is
		// found in linearLeft, not in the content view.
		LinearLayout linearLeft = (LinearLayout) View.inflate(getApplicationContext(), R.layout.v_about_titlebar_left, null);
		titleBar.addCenterSimpleText(getResources().getString(R.string.version_info_title),null);
		titleBar.addLeftView(linearLeft);
		back = (ImageButton) linearLeft.findViewById(R.id.back);
		back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
	}
}
