/*
 * Member-centre screen: a title bar with logout and home buttons, a set of rows that each open a
 * member screen, and the shared bottom toolbar. Logout sends memberReq with "2", then opens
 * LoginACT and finishes this screen. callback then writes STATUE and user_id through
 * SharePersistent based on the reply. The password row shows a confirm dialog that opens
 * ALTER_PASSWORD_URL in a viewer app. The back key returns to Main.
 */
package com.js12580.easyjob.view.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.network.connect.UserVO;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.main.Main;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

public class UserACT extends BaseActivity {
	/**
	 * Web address opened by the password row through popWapDialog.
	 */
	public static final String ALTER_PASSWORD_URL = "http://mobile.careers.example/User/login";
	
	TitleBar titleBar;
	ToolBar toolBar;
	LinearLayout layout_mima;
	LinearLayout layout_zhiwei;
	LinearLayout layout_wangdian;
	LinearLayout layout_zixun;
	LinearLayout layout_jianli;
	LinearLayout layout_toudi;
	LinearLayout layout_zengzhi;
	LinearLayout layout_tuijian;
	/**
	 * A field, not a local, so its value survives between callback runs; an unsuccessful reply
	 * leaves the value from the previous run in place.
	 */
	String ErrorCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_user__activity);
		initToolBar();
		titleBar = (TitleBar) findViewById(R.id.user_title_bar);
		titleBar.addCenterSimpleText(getResources().getString(R.string.userACT_user), null);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.v_title_login_zhuce_btn, null,
				false);
		titleBar.addRightView(view);
		Button zhuxiao_btn = (Button) view.findViewById(R.id.zhuxiao_btn);
		zhuxiao_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UserModuleReq Req =new UserModuleReq();
				// The "2" request is sent and its reply goes to callback; the screen switches to
				// LoginACT right after sending.
				Req.memberReq(UserACT.this, callback, "2",null,null);
				Intent intent = new Intent(UserACT.this, LoginACT.class);
				UserACT.this.startActivity(intent);
				// Finishing removes this screen from the back stack, so pressing back on the login
				// screen does not return here.
				finish();
			}
		});
		View view2 = inflater.inflate(R.layout.v_home_title, null, false);
		titleBar.addLeftView(view2);
		final Button home = (Button) view2.findViewById(R.id.home_btn);
		home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Main is started on top without finishing this screen, so back from Main returns
				// here.
				home.setBackgroundResource(R.drawable.title_bar_left_home_bg);
				Intent intent = new Intent(UserACT.this, Main.class);
				startActivity(intent);
			}
		});

		layout_mima = (LinearLayout) findViewById(R.id.Layout_mima);
		layout_zhiwei = (LinearLayout) findViewById(R.id.Layout_zhiwei);
		layout_wangdian = (LinearLayout) findViewById(R.id.Layout_wangdian);
		layout_zixun = (LinearLayout) findViewById(R.id.Layout_zixun);
		layout_jianli = (LinearLayout) findViewById(R.id.Layout_jianli);
		layout_toudi = (LinearLayout) findViewById(R.id.Layout_toudi);
		layout_zengzhi = (LinearLayout) findViewById(R.id.Layout_zengzhi);
		layout_tuijian = (LinearLayout) findViewById(R.id.Layout_tuijian);

		layout_mima.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = getResources().getString(R.string.wap_alter_password);
				// The dialog text comes from resources and the target is the fixed address
				// constant.
				popWapDialog(content,ALTER_PASSWORD_URL);
			}
		});
		layout_zhiwei.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserACT.this, ShouCangJobACT.class);
				startActivity(intent);
			}
		});

		layout_wangdian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserACT.this, ShouCangWD.class);
				UserACT.this.startActivity(intent);
			}

		});

		layout_zixun.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserACT.this, ShouCangInfo.class);
				UserACT.this.startActivity(intent);
			}

		});

		layout_jianli.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserACT.this, ResumeListACT.class);
				UserACT.this.startActivity(intent);
			}

		});

		layout_tuijian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserACT.this, TuiJianACT.class);
				UserACT.this.startActivity(intent);
			}

		});

		layout_toudi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserACT.this, TouDiJiLu.class);
				UserACT.this.startActivity(intent);
			}

		});

		layout_zengzhi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserACT.this, ZengZhiFuWu.class);
				UserACT.this.startActivity(intent);
			}

		});

	}

	/**
	 * Wires each toolbar button to start its screen on top of this one; the member-info button has
	 * an empty handler, so tapping it leaves this screen as it is.
	 */
	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		toolBar.setSelection(4);
		toolBar.setMapOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserACT.this, JobMapActivity.class);
				UserACT.this.startActivity(intent);
			}
		});
		toolBar.setJobServiceOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserACT.this, ServiceMap.class);
				UserACT.this.startActivity(intent);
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
				Intent intent = new Intent(UserACT.this, MoreActivity.class);
				UserACT.this.startActivity(intent);
			}
		});
		toolBar.setJobInfoOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserACT.this,
						InformationActivity.class);
				UserACT.this.startActivity(intent);
			}
		});

	}

	/**
	 * Marks the user as logged out (STATUE "1") and stores the reply's user_id when ErrorCode is null
	 * or parses to 0. When the result is null or unsuccessful, the stored user_id is kept.
	 */
	HttpCallback callback = new HttpCallback() {

		@Override
		public void onResult(Object t) {
			ModelResult modelResult = (ModelResult) t;
			// Starts from the stored user_id, so when the reply is null or not successful the same
			// value is written back unchanged.
			String user_id=SharePersistent.getInstance().get(UserACT.this, "user_id");
			if (modelResult != null && modelResult.isSuccess()) {
				UserVO userVO = (UserVO) modelResult.getObj();
				ErrorCode = userVO.getErrorCode();
				// Only a successful reply replaces user_id with the guid it returns.
				user_id = userVO.getGuid();
			}
			if (ErrorCode == null) {
				SharePersistent.getInstance().put(UserACT.this, "STATUE","1");
				SharePersistent.getInstance().put(UserACT.this, "user_id",user_id);
			} else {
				// A code that is not numeric makes Integer.valueOf throw NumberFormatException; a
				// non-zero code writes nothing. For example, "0" stores STATUE "1" and user_id,
				// while "3" leaves both keys as they were.
				int errorCode = Integer.valueOf(ErrorCode);
				if (errorCode == 0) {
					SharePersistent.getInstance().put(UserACT.this, "STATUE","1");
					SharePersistent.getInstance().put(UserACT.this, "user_id",user_id);
				}
			}

		}
	};
	

	/**
	 * Builds a two-button dialog; the positive button passes the url to an ACTION_VIEW intent, and
	 * the negative button's empty handler only lets the dialog close.
	 */
	public void popWapDialog(String content, final String url) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this)
		.setTitle(getResources().getString(R.string.Base_title))
		.setMessage(content)
		.setPositiveButton(getResources().getString(R.string.wap_reg_go),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse(url);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
		})
		.setNegativeButton(getResources().getString(R.string.Base_title_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				dialog.show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens Main and finishes this screen; other keys go straight to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(UserACT.this, Main.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
