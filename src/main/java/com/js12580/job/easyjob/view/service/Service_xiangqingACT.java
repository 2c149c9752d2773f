/*
 * Shows the details of one service organisation whose id comes in the launching Intent, and offers
 * actions on it. onCreate sets up the views and toolbar, sends a detail request and opens a
 * progress dialog. callback then fills the text views from the reply, closes the dialog and only
 * then gives the map button its handler. The favourite button sends a request answered by
 * mycCallback, and the SMS dialog sends one answered by callback2. The serid field, set in
 * onCreate, is the key for all three requests.
 */
package com.js12580.job.easyjob.view.service;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.ConnectReq;
import com.js12580.core.network.connect.FrameworkVO;
import com.js12580.core.network.connect.ParticularVO;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.network.connect.UserVO;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.core.util.UMLog;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.easyjob.view.user.ShouCangWD;
import com.js12580.easyjob.view.user.UserACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ENetMapActivity;

public class Service_xiangqingACT extends BaseActivity {
	TextView suoshuchengshi;// 所属城市
	TextView suoshuquxian;// 所属地区
	TextView xiangxidizhi;// 详细地址
	TextView lianxiren;// 联系人
	TextView companyName;// 机构名称
	TextView lianxidianhua;// 联系电话
	TextView jigouxiangqing;// 机构详情
	TitleBar titleBar;
	Button msg_imgbtn;// 短信按钮
	Button map_imgbtn;// 地图按钮
	Button shoucang_btn;// 收藏按钮
	ToolBar toolBar;
	ImageButton star;
	TextView cityName;
	ImageButton back;
	/**
	 * Used only for the detail request; the favourite and SMS actions build a fresh UserModuleReq
	 * on every click.
	 */
	ConnectReq req = new ConnectReq();
	/**
	 * Read from the "id" extra in onCreate and sent unchanged with the detail, favourite and SMS
	 * requests.
	 */
	String serid;
	ImageView service_img;

	/**
	 * Read from the "x" and "y" extras, but the map button passes the coordinates from the detail
	 * reply instead.
	 */
	String x;
	String y;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_serxiangqing_activity);
		// init must run before the request is sent, so the text views callback writes to are
		// already looked up.
		init();
		initToolBar();
		// 从另一个ACT获取SERID
		serid = getIntent().getExtras().getString("id");
		UMLog.i("aaa", "id=" + serid);
		// Like id, these are read through getExtras(), so the launching Intent must carry an
		// extras bundle; a missing key gives null.
		x = getIntent().getExtras().getString("x");
		y = getIntent().getExtras().getString("y");
		// The reply goes to callback; if no id was passed, serid is null and is sent as is.
		req.ParticularReq(this, callback, serid);
		// The progress dialog opened here is dismissed by callback, whatever the reply.
		BaseView.showProgress(this, getResources().getString(R.string.dialog_shuju));
	}

	public void init() {
		suoshuchengshi = (TextView) findViewById(R.id.suoshuchengshi);
		suoshuquxian = (TextView) findViewById(R.id.suoshuquxian);
		xiangxidizhi = (TextView) findViewById(R.id.xiangxi_dizhi);
		lianxiren = (TextView) findViewById(R.id.lianxiren);
		lianxidianhua = (TextView) findViewById(R.id.lianxidianhua);
		jigouxiangqing = (TextView) findViewById(R.id.jigouxiangqing);
		companyName = (TextView) findViewById(R.id.companyName);
		shoucang_btn = (Button) findViewById(R.id.shoucang_btn);
		map_imgbtn = (Button) findViewById(R.id.map_imgbtn);
		map_imgbtn.setBackgroundResource(R.drawable.service_map_btn_bg);
		msg_imgbtn = (Button) findViewById(R.id.msg_imgbtn);
		msg_imgbtn.setBackgroundResource(R.drawable.service_msg_btn_bg);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		// Both title bar halves are inflated without a parent and searched by id before being
		// added. In the right half, the view with id map becomes the star button; in the left
		// half, the view with id search becomes the back button.
		LinearLayout linearLeft = (LinearLayout) View.inflate(getApplicationContext(), R.layout.v_emaplist_titlebar_left, null);
		LinearLayout linearRight = (LinearLayout) View.inflate(getApplicationContext(), R.layout.v_service_titlebar_right, null);
		titleBar.addCenterSimpleText(getResources().getString(R.string.ser_SerListACT_title), null);
		cityName = (TextView) linearRight.findViewById(R.id.cityName);
		// The cache entry is cast to String, so it must have been stored as one; a missing entry
		// leaves the text empty.
		cityName.setText((String) MemoryCache.get("city_name"));
		star = (ImageButton) linearRight.findViewById(R.id.map);

		back = (ImageButton) linearLeft.findViewById(R.id.search);
		back.setBackgroundResource(R.drawable.back);
		titleBar.addLeftView(linearLeft);
		titleBar.addRightView(linearRight);
		star.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A STATUE value containing 0 is the logged-in test, the same one the toolbar's
				// member button uses. Logged-in users go to the favourites screen, others go to
				// login.
				if (SharePersistent.getInstance().get(Service_xiangqingACT.this, "STATUE").contains("0")) {
					Intent itIntent = new Intent(Service_xiangqingACT.this, ShouCangWD.class);
					startActivity(itIntent);
				} else {
					Intent itIntent = new Intent(Service_xiangqingACT.this, LoginACT.class);
					startActivity(itIntent);
				}
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
				finish();
			}
		});

		shoucang_btn.setBackgroundResource(R.drawable.service_fav_btn_bg);
		shoucang_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserModuleReq req = new UserModuleReq();
				// Sends "13", serid and a null last argument; whatever the reply, only mycCallback
				// reacts to it.
				req.FrameworkReq(Service_xiangqingACT.this, mycCallback, "13", serid, null);
			}
		});
		msg_imgbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LayoutInflater factory = LayoutInflater.from(Service_xiangqingACT.this);
				final View view = factory.inflate(R.layout.v_emap_dialog_edittext, null);
				// The dialog keeps the inflated view, so the positive handler can read its
				// editText when the button is pressed.
				AlertDialog shoucang = new AlertDialog.Builder(Service_xiangqingACT.this)
						.setTitle(Service_xiangqingACT.this.getResources().getString(R.string.emap_msg_title))
						.setView(view)
						.setIcon(R.drawable.icon)
						.setPositiveButton(Service_xiangqingACT.this.getResources().getString(R.string.Base_title_ok),
								new android.content.DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Only the trimmed length is checked. An entry of 11
										// characters with spaces around it passes, and a
										// 10-character entry shows the error toast and sends
										// nothing.
										EditText editText = (EditText) view.findViewById(R.id.editText);
										// 手机号需为11位
										if (editText.getText().toString().trim().length() == 11) {
											BaseView.showProgress(Service_xiangqingACT.this,
													Service_xiangqingACT.this.getResources().getString(R.string.emap_msg_tip));
											UserModuleReq req = new UserModuleReq();
											// The trimmed number and serid are sent. callback2
											// dismisses the progress dialog on any reply.
											req.xiafaSerInfo(Service_xiangqingACT.this, callback2, serid, editText.getText().toString().trim());

										} else {
											// An AlertDialog button closes the dialog, so after
											// this toast the user must open it again to retry.
											BaseView.toastmessage(Service_xiangqingACT.this, Service_xiangqingACT.this.getResources().getString(R.string.emap_msg_error));
										}
									}

								})
						.setNegativeButton(Service_xiangqingACT.this.getResources().getString(R.string.Base_title_cancel),
								new android.content.DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
									}

								}).create();
				shoucang.show();
			}
		});
	}

	/**
	 * Only a non-null, successful result is read, and its object is cast to ParticularVO. The
	 * progress dialog from onCreate is closed in both branches.
	 */
	HttpCallback callback = new HttpCallback() {
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null && result.isSuccess()) {
				final ParticularVO vo = (ParticularVO) result.getObj();
				companyName.setText(vo.getServName());
				BaseView.dismissProgress();
				suoshuchengshi.setText(getString(R.string.eNetmap_city) + vo.getCity());
				suoshuquxian.setText(getString(R.string.eNetmap_area) + vo.getArea());
				xiangxidizhi.setText(getString(R.string.eNetmap_address) + vo.getAddress());
				lianxiren.setText(getString(R.string.eNetmap_linkman) + vo.getLinkMan());
				lianxidianhua.setText(getString(R.string.eNetmap_tel) + vo.getTelephone());
				// The literal text NULL in the intro counts as no intro and is replaced by the
				// no-result string.
				if ("NULL".equals(vo.getServIntro())) {
					jigouxiangqing.setText(getString(R.string.ser_search_noResult));
				} else {
					jigouxiangqing.setText(vo.getServIntro());
				}
				// The map button gets its handler only here, so it does nothing until a detail
				// reply succeeds. vo is final so the click can still read it later.
				map_imgbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Service_xiangqingACT.this, ENetMapActivity.class);
						intent.putExtra("address", vo.getAddress());
						intent.putExtra("servname", vo.getServName());
						intent.putExtra("x", vo.getX());
						intent.putExtra("y", vo.getY());
						startActivity(intent);
					}
				});

			} else {
				BaseView.dismissProgress();
			}
		}
	};

	/**
	 * A null or failed result is dropped without a message. ErrorCode is parsed with
	 * Integer.valueOf, so it must be decimal text. Codes 0 and 1 only toast Error, 2 toasts it and
	 * then opens login, and any other code does nothing. For example, ErrorCode "2" shows the
	 * server's Error text and then starts LoginACT.
	 */
	HttpCallback mycCallback = new HttpCallback() {
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null && result.isSuccess()) {
				FrameworkVO vo = (FrameworkVO) result.getObj();
				String ErrorCode = vo.getErrorCode();
				String Error = vo.getError();
				int code = Integer.valueOf(ErrorCode);
				switch (code) {
				case 0:
					BaseView.toastmessage(Service_xiangqingACT.this, Error);
					break;
				case 1:
					BaseView.toastmessage(Service_xiangqingACT.this, Error);
					break;
				case 2:
					BaseView.toastmessage(Service_xiangqingACT.this, Error);
					Intent intent = new Intent(Service_xiangqingACT.this, LoginACT.class);
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		}

	};

	private HttpCallback callback2 = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			// Closing the dialog before the result is checked means a null or failed reply still
			// clears the dialog opened by the SMS send handler.
			BaseView.dismissProgress();
			if (result != null && result.isSuccess()) {
				UserVO vo = (UserVO) result.get();
				// The code is parsed the same way as in mycCallback. Any code other than 0, 1 or
				// 2, or a failed result, shows no message.
				final int code = Integer.valueOf(vo.getErrorCode());
				final String error = vo.getError();
				switch (code) {
				case 0:
					BaseView.dismissProgress();
					BaseView.toastmessage(Service_xiangqingACT.this, error);
					break;
				case 1:
					BaseView.dismissProgress();
					BaseView.toastmessage(Service_xiangqingACT.this, error);
					break;
				case 2:
					BaseView.dismissProgress();
					BaseView.toastmessage(Service_xiangqingACT.this, error);
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Wires the bottom toolbar. The map, member, more and job-info buttons each start another
	 * screen, and the job-service button's handler does nothing.
	 */
	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		toolBar.setSelection(2);
		toolBar.setMapOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到地图
				Intent intent = new Intent(Service_xiangqingACT.this, JobMapActivity.class);
				startActivity(intent);
			}
		});
		toolBar.setJobServiceOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 如果用户已经登录就去UserACT,否则就去LOGINACT
				if (SharePersistent.getInstance().get(Service_xiangqingACT.this, "STATUE").contains("0")) {
					Intent intent = new Intent(Service_xiangqingACT.this, UserACT.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(Service_xiangqingACT.this, LoginACT.class);
					startActivity(intent);
				}
			}
		});
		toolBar.setMoreOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到更多列表
				Intent intent = new Intent(Service_xiangqingACT.this, MoreActivity.class);
				startActivity(intent);
			}
		});
		toolBar.setJobInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到招聘资讯
				Intent intent = new Intent(Service_xiangqingACT.this, InformationActivity.class);
				startActivity(intent);
			}
		});
	}
}
