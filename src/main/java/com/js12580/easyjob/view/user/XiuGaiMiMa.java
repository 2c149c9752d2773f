/*
 * Shows a screen with two text fields and a submit button, a title bar with a back button, and a
 * bottom tool bar that links to other activities. Pressing the button runs tishi, which checks
 * that both fields are non-blank and then sends their values through UserModuleReq.memberReq with
 * the callback field. The callback reads the returned UserVO's error code and error text. For
 * codes 0 to 2 it toasts the text, and on 0 it also opens UserACT and closes this screen.
 */
package com.js12580.easyjob.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.network.connect.UserVO;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

public class XiuGaiMiMa extends BaseActivity {
	EditText jiupass,xinpass;
	Button conmit;
	String jiumima,xinmima;
	TitleBar titleBar;
	ToolBar toolBar;
	/**
	 * Handles the reply from memberReq; a null or unsuccessful ModelResult is ignored without any
	 * message.
	 */
	HttpCallback callback = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if(result!=null && result.isSuccess()){
				UserVO vo=(UserVO)result.getObj();
				String ErrorCode=vo.getErrorCode();
				 String Error=vo.getError();
				 // ErrorCode must hold a decimal integer, since Integer.valueOf throws
				 // NumberFormatException otherwise; for example "1" selects the case that only
				 // shows Error, and an unlisted value such as "5" shows nothing.
				 int code=Integer.valueOf(ErrorCode);
				 switch (code) {
				case 0:
					BaseView.toastmessage(XiuGaiMiMa.this, Error);
					// Code 0 opens UserACT and finishes this activity, so pressing back from
					// UserACT does not return here.
					Intent intent=new Intent(XiuGaiMiMa.this,UserACT.class);
					startActivity(intent);
					finish();
					break;
				case 1:
					BaseView.toastmessage(XiuGaiMiMa.this, Error);
					break;
				case 2:
					BaseView.toastmessage(XiuGaiMiMa.this, Error);
					break;
				default:
					break;
				}
				 
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_xiugaimima_activity);
		init();
		initToolBar();
		// init must run before this line because it assigns conmit, which would otherwise still be
		// null.
		conmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tishi();
			}
		});
	}
	public void init(){
		jiupass=(EditText) findViewById(R.id.jiupass);
		xinpass=(EditText) findViewById(R.id.onepass);
		conmit=(Button) findViewById(R.id.commint_btn);
		titleBar = (TitleBar) findViewById(R.id.user_title_bar);
		LayoutInflater flater = getLayoutInflater();
		titleBar.addCenterSimpleText(getResources()
				.getString(R.string.userACT_xiugaimima), null);
		// The left view is inflated without a parent, so the back button is looked up inside it
		// rather than through the activity's findViewById.
		View view = flater.inflate(R.layout.v_feedback_titlebar_left, null, false);
		titleBar.addLeftView(view);
		ImageButton back = (ImageButton) view.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
				finish();
			}
		});
	}
	/**
	 * The map, job service, more and job info listeners start another activity without finishing
	 * this one.
	 */
	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		toolBar.setSelection(4);
		toolBar.setMapOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent  intent = new Intent(XiuGaiMiMa.this,JobMapActivity.class);
				startActivity(intent);
			}
		});
		toolBar.setJobServiceOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent  intent = new Intent(XiuGaiMiMa.this,ServiceMap.class);
				startActivity(intent);
			}
		});
		toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		toolBar.setMoreOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(XiuGaiMiMa.this,MoreActivity.class);
				startActivity(intent);
			}
		});
		toolBar.setJobInfoOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(XiuGaiMiMa.this,InformationActivity.class);
				startActivity(intent);
			}
		});
	}
	public void tishi(){
		// Both values are stored and later sent untrimmed; trim is used only for the emptiness
		// check, so "  " counts as empty but " a" is sent with its space.
		jiumima=jiupass.getText().toString();
		xinmima=xinpass.getText().toString();
		if(jiumima.trim().equals("") || xinmima.trim().equals("")){
			BaseView.toastmessage(XiuGaiMiMa.this, getResources().getString(R.string.loginAct_tishipassword));
    	}else{
    		UserModuleReq  req = new UserModuleReq();
			// The literal "10" and both field values go to memberReq as they stand, and the reply
			// arrives through callback.
			req.memberReq(XiuGaiMiMa.this, callback, "10", jiumima,xinmima);
    	}
	}
}
