/*
 * A password-recovery screen where the user enters a phone number and asks the server to handle
 * it. The number is not passed to memberReq directly; it is written to SharePersistent under
 * member_phone immediately before a member request with type code 4 is sent. The reply arrives in
 * callback, which shows the server's message. Both the title-bar back button and the hardware back
 * key leave the screen, and the hardware key reopens LoginACT. A bottom ToolBar links to the app's
 * other sections.
 */
package com.js12580.easyjob.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.network.connect.UserVO;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

public class FindPassACT extends BaseActivity {

	TitleBar titleBar;
	EditText number;
	Button find_btn;
	String ErrorCode;
	String Error;
	ToolBar toolBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_findpass_activity);
		// setContentView must run before init and initToolBar, because both look up views, and
		// findViewById would return null without the layout.
		init();
		initToolBar();
	}
	
	
	public void init(){
		
		number = (EditText)findViewById(R.id.find_pass);
		find_btn = (Button)findViewById(R.id.find_btn);
		titleBar = (TitleBar)findViewById(R.id.user_title_bar);
		titleBar.addCenterSimpleText(getResources().getString(R.string.userACT_findmima), null);
		
		final View view = getLayoutInflater().inflate(R.layout.v_feedback_titlebar_left, null, false);
		titleBar.addLeftView(view);
		final ImageButton back = (ImageButton)view.findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the back button's background, then closes this activity and returns to
				// whatever started it.
				back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
				finish();
			}
		});
		
		find_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only emptiness after trimming is checked. Whitespace-only input is rejected,
				// while any other text of any length is sent.
				if(number.getText().toString().trim().equals("")){
					BaseView.toastmessage(FindPassACT.this,getResources().getString(R.string.loginAct_tishipassword));
					return;
				}else{
					SharePersistent share = SharePersistent.getInstance();
					// The untrimmed text is stored, so leading or trailing spaces reach the
					// request.
					share.put(FindPassACT.this, "member_phone", number.getText().toString()); 
					UserModuleReq findPass = new UserModuleReq();
					// Sends a member request with type code 4 and two null arguments. The reply is
					// delivered to callback.
					findPass.memberReq(FindPassACT.this, callback, "4", null, null);
			   }
			}
		});
		
		
	}

	/**
	 * A null or unsuccessful ModelResult is ignored with no feedback. Otherwise the UserVO's error
	 * code is parsed as an integer. For codes 0 through 3 the server's message is shown as a
	 * toast, and any other code shows nothing.
	 */
	HttpCallback callback = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			ModelResult model = (ModelResult) object;
			if (model != null && model.isSuccess()) {
				UserVO user = (UserVO) model.getObj();
				ErrorCode = user.getErrorCode();
				Error = user.getError();
				// Integer.valueOf throws NumberFormatException for a non-numeric code such as
				// "abc", and nothing here catches it.
				int s = Integer.valueOf(ErrorCode);
				switch (s) {
				case 0:
					BaseView.toastmessage(FindPassACT.this, Error);
					break;
				case 1:
					BaseView.toastmessage(FindPassACT.this, Error);
					break;
				case 2:
					BaseView.toastmessage(FindPassACT.this, Error);
					break;
				case 3:
					BaseView.toastmessage(FindPassACT.this, Error);
					break;
				default:
					break;
				}
			}
		}
	};
	
private void initToolBar() {
		
		
		toolBar = (ToolBar) findViewById(R.id.tool_bar);

		// Highlights toolbar item 4. The member-info listener below is empty, so tapping that item
		// leaves this screen in place.
		toolBar.setSelection(4);
		
		toolBar.setMapOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FindPassACT.this, JobMapActivity.class);
				startActivity(intent);
			}
		});
		
		toolBar.setJobServiceOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FindPassACT.this, ServiceMap.class);
				startActivity(intent);

			}
		});

		toolBar.setMemberInfoOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		toolBar.setMoreOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FindPassACT.this, MoreActivity.class);
				startActivity(intent);

			}
		});

		toolBar.setJobInfoOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FindPassACT.this, InformationActivity.class);
				startActivity(intent);
			}
		});

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens LoginACT and finishes this screen. The event is then still handed to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, LoginACT.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	
}
