/*
 * Collects a mobile number on a registration screen, checks that the terms button is in its ticked
 * state and that the number has at least 11 characters, then stores the number and sends a member
 * request whose reply is shown as a toast. onCreate builds the views through init and initToolBar
 * before wiring the register button. That button's handler, tishi, reads the flag field that the
 * check button toggles. The toolbar opens the job map, service map, more and information screens.
 */
package com.js12580.easyjob.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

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

public class RegistionACT extends BaseActivity {
	/**
	 * True while the check button shows its checked image. It starts true, so the terms count as
	 * accepted until the user taps the button once.
	 */
	boolean flag = true;
	TextView textView;
	Button check, registion_btn;
	CheckBox tiaokuan;
	EditText mobile;
	String Error, ErrorCode;
	TitleBar titleBar;
	ToolBar toolBar;
	/**
	 * Reply handler for the request sent by tishi. A null or failed result does nothing. ErrorCode
	 * must be a decimal integer string, because Integer.valueOf throws on anything else. Codes 0
	 * to 3 each toast the server's Error text, and any other code is ignored with no message.
	 */
	HttpCallback httpCallback = new HttpCallback() {
		@Override
		public void onResult(Object object) {

			ModelResult result = (ModelResult) object;
			if (result != null && result.isSuccess()) {
				UserVO vo = (UserVO) result.getObj();
				ErrorCode = vo.getErrorCode();
				Error = vo.getError();

				int x = Integer.valueOf(ErrorCode);
				switch (x) {
				case 0:
					BaseView.toastmessage(RegistionACT.this, Error);
					break;
				case 1:
					BaseView.toastmessage(RegistionACT.this, Error);
					break;
				case 2:
					BaseView.toastmessage(RegistionACT.this, Error);
					break;
				case 3:
					BaseView.toastmessage(RegistionACT.this, Error);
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
		setContentView(R.layout.um_registion_activity);

		// init must run before the click listener below is attached, because init is where
		// registion_btn is looked up.
		init();
		initToolBar();
		registion_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tishi();
			}
		});

	}

	public void init() {
		textView = (TextView) findViewById(R.id.xieyi_text);
		check = (Button) findViewById(R.id.check_btn);
		mobile = (EditText) findViewById(R.id.mobile);
		registion_btn = (Button) findViewById(R.id.registion_btn);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.addCenterSimpleText(getResources().getString(R.string.registionAct_titleregistion), null);
		View view2 = getLayoutInflater().inflate(R.layout.v_feedback_titlebar_left, null, false);
		titleBar.addLeftView(view2);
		final ImageButton back = (ImageButton) view2.findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
				finish();
			}
		});
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseView.alert(getResources().getString(R.string.xiyi_title), getResources().getString(R.string.fuwutiaokuang), RegistionACT.this);

			}
		});
		// Each tap flips flag and swaps the image. For example, the first tap shows the uncheck
		// image and sets flag false, and the second restores the check image and sets flag true.
		check.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (flag) {
					check.setBackgroundResource(R.drawable.uncheck_btn);
					flag = !flag;
				} else {
					check.setBackgroundResource(R.drawable.check_btn);
					flag = !flag;
				}

			}
		});

	}

	private void initToolBar(){
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		toolBar.setSelection(4);
		toolBar.setMapOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegistionACT.this, JobMapActivity.class);
				RegistionACT.this.startActivity(intent);
			}
		});
		toolBar.setJobServiceOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegistionACT.this, ServiceMap.class);
				RegistionACT.this.startActivity(intent);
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
				Intent intent = new Intent(RegistionACT.this, MoreActivity.class);
				RegistionACT.this.startActivity(intent);
			}
		});
		toolBar.setJobInfoOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegistionACT.this, InformationActivity.class);
				RegistionACT.this.startActivity(intent);
			}
		});
	}

	/**
	 * Checks run in order: the terms flag first, then the length. With the box ticked, "1381234"
	 * (7 characters) gets the length toast and no request is sent, while "13812345678" (11
	 * characters) passes. Longer input is not rejected.
	 */
	public void tishi() {

		if (!flag) {
			BaseView.toastmessage(this, getResources().getString(R.string.zhuce_zhuce));
		}

		else if (mobile.getText().toString().length() < 11 & mobile.getText().toString() != null) {

			BaseView.toastmessage(this, getResources().getString(R.string.loginAct_tishimobileweishu));

		} else {
			SharePersistent share = SharePersistent.getInstance();
			// The number is saved under member_phone before sending, because the request call
			// itself carries only "3" and two nulls.
			share.put(this, "member_phone", mobile.getText().toString());
			UserModuleReq req = new UserModuleReq();
			req.memberReq(this, httpCallback, "3", null, null);

		}

	}

}
