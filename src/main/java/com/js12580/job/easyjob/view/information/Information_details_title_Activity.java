/*
 * Shows one information item, fetched by the id in the "ItemId" extra that list_adapter puts on
 * the Intent when a row is clicked. init requests the item and shows a progress dialog. callback
 * decodes the Base64 content as UTF-8 into tv_content, sets tv_title and closes the dialog. The
 * job_info_fav image sends ItemId through UserModuleReq, and FrameworkCallback shows the server's
 * message as a toast. The folder button in the title bar opens ShouCangInfo or LoginACT, and the
 * tool bar buttons open other screens and finish this one.
 */
package com.js12580.job.easyjob.view.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.InfoDataVO;
import com.js12580.core.network.connect.InfoReq;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.network.connect.UserVO;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.core.util.Base64;
import com.js12580.core.util.UMLog;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.easyjob.view.user.ShouCangInfo;
import com.js12580.easyjob.view.user.UserACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 招工信息详情页面
 */
public class Information_details_title_Activity extends BaseActivity {
	private TitleBar titleBar;
	private ImageButton back;
	private ToolBar toolBar;
	private TextView tv_content;
	private TextView tv_title;
	private ImageView job_info_fav;
	private ImageButton folder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_information_details_title_activity);
		initToolBar();
		initTitleBar();
		init();
	}

	private void init() {

		tv_content = (TextView) this.findViewById(R.id.tv_content);
		tv_title = (TextView) this.findViewById(R.id.tv_title);
		final InfoReq inf = new InfoReq();
		// Set by list_adapter from listID. It is kept in a field so the favourite click can send
		// the same id later.
		ItemId = getIntent().getStringExtra("ItemId");
		// The answer arrives in callback, which also dismisses the progress dialog shown next.
		inf.GetInfoData(Information_details_title_Activity.this, callback, ItemId);
		BaseView.showProgress(Information_details_title_Activity.this, getResources().getString(R.string.dialog_shuju));
		// 添加信息收藏功能
		job_info_fav = (ImageView) this.findViewById(R.id.job_info_fav);
		job_info_fav.setBackgroundResource(R.drawable.job_info_fav_bg);
		// Each click sends ItemId with the fixed type argument "14", and the reply is handled by
		// FrameworkCallback.
		job_info_fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UMLog.i("tag", "");
 				reqsc.Information(Information_details_title_Activity.this,FrameworkCallback,"14",ItemId);
			}

		});
	}

	/**
	 * ItemId, reqsc and both callbacks are instance fields, so they are initialized when the
	 * object is built, before onCreate runs. init can therefore use them even though they are
	 * declared below it.
	 */
	String ItemId;
	UserModuleReq reqsc = new UserModuleReq();
	/**
	 * Shows a toast with getError() for each UserVO returned. When the model is null or not
	 * successful, nothing is shown.
	 */
	HttpCallback FrameworkCallback = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			ModelResult model = (ModelResult) object;
			if (model != null && model.isSuccess()) {
				List<BaseVO> list = model.getList();
				for (BaseVO baseVO : list) {
					UserVO vo = (UserVO) baseVO;
					Toast.makeText(Information_details_title_Activity.this, vo.getError(), Toast.LENGTH_SHORT).show();
					UMLog.i("tag", "11" + vo.getErrorCode());
				}
			}
		}
	};
	
	
	/**
	 * Fills the detail text and title. For each InfoDataVO, the content string is Base64-decoded
	 * and read as UTF-8. If the list holds more than one entry, the last one sets both texts.
	 */
	HttpCallback callback = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			ModelResult model = (ModelResult) object;
			// Stays null when the request fails or the list is empty, and is still passed to
			// tv_title in that case.
			String title = null;
			if (model != null && model.isSuccess()) {
				List<BaseVO> list = model.getList();
				for (BaseVO baseVO : list) {
					InfoDataVO vo = (InfoDataVO) baseVO;
					try {
						byte[] contentBytes = vo.getContent().getBytes();
						// Naming the "utf-8" charset is what can throw
						// UnsupportedEncodingException. The catch only prints the stack trace,
						// which leaves tv_content and title unchanged for that entry.
						String contentBase64 = new String(Base64.decode(contentBytes), "utf-8");
						title = vo.getTitle();
						UMLog.i("tag", contentBase64 + "");
						if (contentBase64 != null) {
							tv_content.setText(contentBase64);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					UMLog.i("tag", "\ufffd\ufffd\ufffd\ufffd" + vo.getContent());
				}
 			}
			tv_title.setText(title);
			// Runs on both success and failure, so the dialog opened in init closes after any
			// response.
			BaseView.dismissProgress();
 		}
	};

	private void initToolBar() {
		toolBar = (ToolBar) this.findViewById(R.id.tool_bar); // 初始化Toolbar
		toolBar.setSelection(3); // 设置为哪个菜单点亮
		toolBar.setMapOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Information_details_title_Activity.this, JobMapActivity.class);
				startActivity(intent);
				finish();
			}
		});

		toolBar.setJobServiceOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Information_details_title_Activity.this, ServiceMap.class);
				startActivity(intent);
				finish();
			}
		});

		// Opens UserACT if the stored "STATUE" value contains "0", else LoginACT, and finishes
		// this screen in both cases.
		toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SharePersistent.getInstance().get(Information_details_title_Activity.this, "STATUE").contains("0")) {
					Intent intent = new Intent(Information_details_title_Activity.this, UserACT.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(Information_details_title_Activity.this, LoginACT.class);
					startActivity(intent);
				}
				finish();
			}
		});

		toolBar.setMoreOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Information_details_title_Activity.this, MoreActivity.class);
				startActivity(intent);
				finish();
			}
		});
		toolBar.setJobInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		toolBar.setJobInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转回信息大厅
				Intent intent = new Intent(Information_details_title_Activity.this,InformationActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}

	private void initTitleBar() {
		// 中间主标题，右边图标
		int NameTitle = R.string.job_info_content;
		titleBar = (TitleBar) this.findViewById(R.id.title_bar); // 初始化titleBar
		titleBar.addCenterSimpleText(getResources().getString(NameTitle), null);

		// tlietbar图片设置，点击事件监听
		LinearLayout linearleft = (LinearLayout) View.inflate(getApplicationContext(), R.layout.v_about_titlebar_left, null);
		// The right-side layout supplies the folder button looked up below.
		LinearLayout linearright = (LinearLayout) View.inflate(getApplicationContext(), R.layout.v_job_info_titlebbar_right_folder, null);

		titleBar.addLeftView(linearleft);
		titleBar.addRightView(linearright);

		back = (ImageButton) linearleft.findViewById(R.id.back);
		back.setBackgroundResource(R.drawable.title_bar_left_back_bg);

		folder = (ImageButton) linearright.findViewById(R.id.folder);
		folder.setBackgroundResource(R.drawable.title_bar_right_job_info_folder);

		// Uses the same "STATUE" check as the tool bar, but this activity stays open, so returning
		// from ShouCangInfo or LoginACT comes back here.
		folder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UMLog.i("tag", "");
				if (SharePersistent.getInstance().get(Information_details_title_Activity.this, "STATUE").contains("0")) {
					Intent intent = new Intent(Information_details_title_Activity.this, ShouCangInfo.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(Information_details_title_Activity.this, LoginACT.class);
					startActivity(intent);
				}
			}

		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

}
