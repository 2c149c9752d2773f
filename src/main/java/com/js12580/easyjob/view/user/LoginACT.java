/*
 * A login screen that validates the phone and password fields and sends a member request. Both
 * values are written to SharePersistent, a request with type code 1 is sent, and a progress dialog
 * shows until httpCallback runs. On error code 0 the code is saved under STATUE and UserACT
 * replaces this screen; codes 1 and 2 show the server's message instead. The register and
 * forgot-password links open a confirm dialog that can launch a wap page. The title-bar home
 * button opens Main, and the bottom ToolBar links to the other sections.
 */
package com.js12580.easyjob.view.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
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
import com.js12580.job.easyjob.view.main.Main;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

public class LoginACT extends BaseActivity {

	ToolBar toolBar;
	TitleBar titleBar;
	EditText mobile;
	EditText password;
	Button login;
	public static final String REG_URL = "http://wap.easyjob.example/User/login"; /** 注册 */
	public static final String WJ_PASSWORD_URL = "http://wap.easyjob.example/User/login";/** 忘记密码 */
	SharePersistent share;
	String ErrorCode;
	String Error;
	TextView tv_regist,wjpassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_login_activity);

		init();
		initToolBar();
		// This listener is attached after init, which is where login is looked up. Reversing the
		// order would call setOnClickListener on null.
		login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tishi();
			}

		});
	}

	public void init() {
		
		wjpassword = (TextView)findViewById(R.id.wjpassword);
		tv_regist = (TextView)findViewById(R.id.tv_regist);
		mobile = (EditText) findViewById(R.id.mobile);
		password = (EditText) findViewById(R.id.password);
		login = (Button) findViewById(R.id.login_btn);
		titleBar = (TitleBar) findViewById(R.id.login_title_bar);
		titleBar.addCenterSimpleText(
				getResources().getString(R.string.loginAct_titletext), null);

		View view = getLayoutInflater().inflate(R.layout.v_home_title, null,
				false);
		titleBar.addLeftView(view);

		// home is final so that the anonymous listener can reach it.
		final Button home = (Button) view.findViewById(R.id.home_btn);
		home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				home.setBackgroundResource(R.drawable.title_bar_left_home_bg);
				// Main is started without finish, so the login screen stays beneath it.
				Intent intent = new Intent(LoginACT.this, Main.class);
				startActivity(intent);
			}
		});
		
		wjpassword.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String text = getResources().getString(R.string.wap_find_password);
				// Both text links share popWapDialog and differ only in their message and target
				// url.
				popWapDialog(text,WJ_PASSWORD_URL);
			}
		});
		
		tv_regist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String msg = getResources().getString(R.string.wap_reg_text);
				popWapDialog(msg, REG_URL);
			}
		});
	}

	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);

		toolBar.setSelection(4);
		toolBar.setMapOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginACT.this, JobMapActivity.class);
				startActivity(intent);
			}
		});

		toolBar.setJobServiceOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginACT.this, ServiceMap.class);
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
				Intent intent = new Intent(LoginACT.this, MoreActivity.class);
				startActivity(intent);

			}
		});

		toolBar.setJobInfoOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginACT.this, InformationActivity.class);
				startActivity(intent);
			}
		});
	}

	HttpCallback httpCallback = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			ModelResult model = (ModelResult) object;
			// The progress dialog is dismissed before the result is checked, so a null or failed
			// reply still clears it.
			BaseView.dismissProgress();
			if (model != null && model.isSuccess()) {
				UserVO user = (UserVO) model.getObj();
				ErrorCode = user.getErrorCode();
				Error = user.getError();
				// A non-numeric code makes Integer.valueOf throw NumberFormatException. A numeric
				// code outside 0 to 2 matches no case, so nothing is shown.
				int t = Integer.valueOf(ErrorCode);
				switch (t) {
				case 0:
					SharePersistent share = SharePersistent.getInstance();
					// Stores the code, which is "0" on this path, under STATUE before moving on.
					share.put(LoginACT.this, "STATUE", ErrorCode);
					Intent intent = new Intent(LoginACT.this, UserACT.class);
					BaseView.dismissProgress();
					startActivity(intent);
					// finish removes the login screen, so pressing back in UserACT does not return
					// here.
					finish();
					break;
				case 1:
					BaseView.dismissProgress();
					BaseView.toastmessage(LoginACT.this, Error);
					break;
				case 2:
					BaseView.dismissProgress();
					BaseView.toastmessage(LoginACT.this, Error);
					break;
				}
			}
		}
	};


	public void tishi(){
		// b is true when the number has fewer than 11 characters. For example, an empty field
		// (length 0) or a 10-digit entry shows the length hint, while 11 or more characters pass.
		boolean b = ((mobile.getText().toString()).length() < 11) & (mobile.getText().toString() != null);
		if (b) {
			BaseView.toastmessage(LoginACT.this,getResources().getString(R.string.loginAct_tishimobileweishu));			
		}else if(password.getText().toString().trim().equals("")){
			BaseView.toastmessage(LoginACT.this,getResources().getString(R.string.loginAct_tishipassword));
		}else{
			requestLogin();
		}
	}
	
	public void requestLogin() {
		share = SharePersistent.getInstance();
		share.put(LoginACT.this, "member_phone", mobile
				.getText().toString());
		share.put(LoginACT.this, "member_password", password
				.getText().toString());
		UserModuleReq login = new UserModuleReq();
		// Sends a member request with type code 1 and two null arguments. The reply goes to
		// httpCallback.
		login.memberReq(LoginACT.this, httpCallback, "1", null, null);
		// The request has taken the password; it is not kept on the device.
		share.put(LoginACT.this, "member_password", "");
		// The progress dialog appears after memberReq returns, and httpCallback is what dismisses
		// it.
		BaseView.showProgress(LoginACT.this);
	}
	

	/**
	 * Builds a two-button dialog. The positive button parses url and fires ACTION_VIEW, and
	 * startActivity throws ActivityNotFoundException if no app can handle it. The negative
	 * listener is empty, and AlertDialog closes itself on either press. url is final so the
	 * listener can capture it.
	 */
	public void popWapDialog(String msg,final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(LoginACT.this)
				.setTitle(getResources().getString(R.string.Base_title))
				.setMessage(msg)
				.setPositiveButton(
						getResources().getString(R.string.wap_reg_go),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
						
								Uri uri = Uri.parse(url);
								Intent it = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(it);
							}
						})
				.setNegativeButton(
						getResources().getString(R.string.Base_title_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
		builder.show();
	}

}
