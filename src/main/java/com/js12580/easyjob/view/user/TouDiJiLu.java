/*
 * Shows the user's history of submitted job applications as a list. onCreate builds the title bar
 * and toolbar, shows a progress dialog and asks for page 1 of 10 records. callback appends the
 * returned records to list, attaches a new ListADP and dismisses the dialog. ListADP reads list
 * directly, so each row shows the company, job, resume name and apply date of the record at that
 * index. No later page is requested in this class.
 */
package com.js12580.easyjob.view.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.JiLuVO;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.util.UMLog;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 投递记录主页面
 * 
 * @category 投递记录
 */
public class TouDiJiLu extends BaseActivity {
	ToolBar toolBar;
	TitleBar titleBar;
	ListView listView;
	/**
	 * Shared by callback, which fills it, and ListADP, which reads it; it keeps growing if
	 * callback runs more than once.
	 */
	List<JiLuVO> list = new ArrayList<JiLuVO>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_toudijilu_activity);
		init();
		initToolBar();
		BaseView.showProgress(TouDiJiLu.this, getResources().getString(R.string.dialog_shuju));
		UserModuleReq req = new UserModuleReq();
		// Only page 1 with 10 records is requested; the reply arrives in callback.
		req.TouDiJiLu(TouDiJiLu.this, callback, 1, 10);

	}

	public void init() {
		listView = (ListView) this.findViewById(R.id.toudilistView);
		// A cache color hint of 0 is transparent, so the list's background is not painted over
		// while scrolling.
		listView.setCacheColorHint(0);
		listView.setVerticalScrollBarEnabled(false);// 不显示竖直滚动条
		listView.setHorizontalScrollBarEnabled(false);// 不显示水平滚动条
		listView.setDivider(null);
		titleBar = (TitleBar) findViewById(R.id.user_title_bar);
		LayoutInflater flater = this.getLayoutInflater();
		titleBar.addCenterSimpleText(getResources().getString(R.string.userACT_toudijilu), null);

		View view = flater.inflate(R.layout.v_feedback_titlebar_left, null, false);
		titleBar.addLeftView(view);

		final ImageButton back = (ImageButton) view.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
				TouDiJiLu.this.finish();
			}
		});
	}

	/**
	 * 我的简历历史投递记录回调
	 */
	HttpCallback callback = new HttpCallback() {

		@SuppressWarnings("unchecked")
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			// A null result, or one not marked successful, adds nothing.
			if (result != null && result.isSuccess()) {
				List<BaseVO> resultlist = result.getList();
				for (BaseVO base : resultlist) {
					JiLuVO vo = (JiLuVO) base;
					list.add(vo);
				}
				// The guard keeps the log call from reading index 0 of an empty list.
				if (!list.isEmpty()) {
					UMLog.i("bbb", list.get(0).getResumeName());
				}
			}
			// The adapter is attached even when the request failed, so the list shows whatever
			// has accumulated, possibly nothing.
			ListADP adp = new ListADP(TouDiJiLu.this);
			// A new adapter is attached on every reply instead of notifying an old one.
			listView.setAdapter(adp);
			// The dialog from onCreate is dismissed on both success and failure.
			BaseView.dismissProgress();
		}
	};

	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		toolBar.setSelection(4);
		toolBar.setMapOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(TouDiJiLu.this, JobMapActivity.class);
				startActivity(intent);
			}
		});

		toolBar.setJobServiceOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(TouDiJiLu.this, ServiceMap.class);
				startActivity(intent);
			}
		});

		toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		toolBar.setMoreOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(TouDiJiLu.this, MoreActivity.class);
				startActivity(intent);
			}
		});

		toolBar.setJobInfoOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(TouDiJiLu.this, InformationActivity.class);
				startActivity(intent);
				// Unlike the other toolbar targets, opening the information screen also closes
				// this one, so pressing back does not return here.
				TouDiJiLu.this.finish();
			}
		});
	}

	/**
	 * Reads list live; the row index equals the list index, and getItemId returns that same index.
	 */
	class ListADP extends BaseAdapter {
		LayoutInflater mInflater;
		Context context;

		public ListADP(Context ctx) {
			context = ctx;
			mInflater = LayoutInflater.from(ctx);
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row and ignores convertView.
			View view = mInflater.inflate(R.layout.v_toudijilu_item, null);
			TextView toudiqiye = (TextView) view.findViewById(R.id.toudiqiye_text);
			TextView zhiwei = (TextView) view.findViewById(R.id.suoxuanzhiwei_text);
			TextView jianliming = (TextView) view.findViewById(R.id.jianlimingcheng_text);
			TextView toudidata = (TextView) view.findViewById(R.id.toudidata_text);

			// All four texts come from the same record at position.
			toudiqiye.setText(list.get(position).getCorpName());
			zhiwei.setText(list.get(position).getJobName());
			jianliming.setText(list.get(position).getResumeName());
			toudidata.setText(list.get(position).getApplyDate());

			return view;
		}
	}

}
