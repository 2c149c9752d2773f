/*
 * Shows the user's resumes in a list and lets each row be viewed in a web screen, edited, or set
 * as the default. onCreate shows a progress dialog and requests the list. callback appends the
 * returned items to the shared list field and sets a fresh ResumeAdp, which reads that same field
 * for every row. A row's default button sends Setresume to setcallback. On code 0, setcallback
 * posts message 1 to handler, which requests the list again and empties it so the reply rebuilds
 * it. The toolbar opens the other main screens.
 */
package com.js12580.easyjob.view.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.ResumeListVO;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.network.connect.UserVO;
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

public class ResumeListACT extends BaseActivity {
	ListView resumelist;
	TitleBar titleBar;
	ToolBar toolBar;
	/**
	 * Backing data shared by callback, handler and ResumeAdp. callback only appends to it, so any
	 * reload must clear it first.
	 */
	List<ResumeListVO> list = new ArrayList<ResumeListVO>();
	/**
	 * Index of the row whose default button was pressed last, written by that row's listener.
	 */
	int position;
	/**
	 * Reply handler for GetResumeList, used both at start-up and on every reload triggered through
	 * handler.
	 */
	private HttpCallback callback = new HttpCallback() {

		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null && result.isSuccess()) {
				List<BaseVO> resultlist = result.getList();
				// Each entry is cast to ResumeListVO, so an item of another BaseVO type would
				// raise ClassCastException here.
				for (BaseVO base : resultlist) {
					ResumeListVO vo = (ResumeListVO) base;
					list.add(vo);
				}
				if (!list.isEmpty()) {
					UMLog.i("bbb", list.get(0).getResumeName());
				}
				// A new adapter is set on every reply rather than notifying the old one, so the
				// ListView redraws from the refilled list.
				ResumeAdp adp = new ResumeAdp(ResumeListACT.this);
				resumelist.setAdapter(adp);
				BaseView.dismissProgress();

			} else {
				// On a null or failed result the progress dialog is closed and an alert is shown.
				// Its OK button only closes it, and list keeps whatever it already held.
				BaseView.dismissProgress();
				AlertDialog.Builder builder = new AlertDialog.Builder(ResumeListACT.this);
				builder.setIcon(R.drawable.icon);
				builder.setTitle(getResources().getString(R.string.emap_no_resume_title));
				builder.setMessage(getResources().getString(R.string.emap_no_resume_message));
				builder.setPositiveButton(getResources().getString(R.string.Base_title_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.create().show();
			}
		}
	};

	private HttpCallback setcallback = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			// Progress is closed before the result is checked, so even a null result leaves no
			// dialog showing.
			BaseView.dismissProgress();
			if (result != null) {
				UserVO vo = (UserVO) result.get();
				String error = vo.getError();
				// The error code must be an integer string, because parseInt throws on anything
				// else.
				int code = Integer.parseInt(vo.getErrorCode());
				UMLog.i("bbb", "code=" + code);
				switch (code) {
				// Code 0 posts message 1 to the handler, which reloads the list so the new default
				// shows. Other codes show the server's message.
				case 0:
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
					BaseView.dismissProgress();
					BaseView.toastmessage(ResumeListACT.this, error);
					break;

				default:
					BaseView.toastmessage(ResumeListACT.this, error);
					break;

				}

			}
		}
	};
	/**
	 * sendMessageAtTime is overridden instead of handleMessage, and sendMessage reaches it
	 * directly. The reload therefore starts inside setcallback, on that thread, before the message
	 * is queued. The queued message itself then does nothing further.
	 */
	Handler handler = new Handler() {
		@Override
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			if (msg.what == 1) {
				UserModuleReq req = new UserModuleReq();
				req.GetResumeList(ResumeListACT.this, callback);
				// The list is emptied right after the request is issued. callback later appends
				// the fresh items, so without this step the old rows would stay alongside them.
				list.clear();
				// The list's own adapter is told of the clear.
				ResumeAdp adp = (ResumeAdp) resumelist.getAdapter();
				adp.notifyDataSetChanged();
			}
			return super.sendMessageAtTime(msg, uptimeMillis);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_resumelist_activity);
		init();
		initTitleBar();
		initToolBar();
		BaseView.showProgress(ResumeListACT.this, getResources().getString(R.string.dialog_shuju));
		UserModuleReq req = new UserModuleReq();
		req.GetResumeList(this, callback);

	}

	public void init() {
		resumelist = (ListView) findViewById(R.id.resumelist);
	}

	public void initTitleBar() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.addCenterSimpleText(getResources().getString(R.string.Resume_guanli), null);
		View view2 = getLayoutInflater().inflate(R.layout.v_feedback_titlebar_left, null, false);
		titleBar.addLeftView(view2);
		final ImageButton back = (ImageButton) view2.findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
				finish();
			}
		});
	}

	private void initToolBar(){
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		toolBar.setSelection(4);
		toolBar.setMapOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ResumeListACT.this, JobMapActivity.class);
				ResumeListACT.this.startActivity(intent);
			}
		});
		toolBar.setJobServiceOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ResumeListACT.this, ServiceMap.class);
				ResumeListACT.this.startActivity(intent);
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
				Intent intent = new Intent(ResumeListACT.this, MoreActivity.class);
				ResumeListACT.this.startActivity(intent);
			}
		});
		toolBar.setJobInfoOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ResumeListACT.this, InformationActivity.class);
				ResumeListACT.this.startActivity(intent);
			}
		});
	}

	class ResumeAdp extends BaseAdapter {
		Context context;
		LayoutInflater mInflater;

		/**
		 * The context supplies the inflater that getView uses for every row.
		 */
		public ResumeAdp(Context context) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The row count follows list directly, so a clear followed by notifyDataSetChanged
			// empties the view.
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The row position serves as the id, so ids change whenever the list is reloaded or
			// reordered.
			return arg0;
		}

		@Override
		public View getView(final int index, View arg1, ViewGroup arg2) {
			// Each row is inflated anew and the recycled view is ignored, so no styling carries
			// over from one row to another.
			View view = mInflater.inflate(R.layout.v_resumelist_item, null);
			LinearLayout mLinearLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);
			TextView resumeName = (TextView) view.findViewById(R.id.resumeName);
			TextView jianliming = (TextView) view.findViewById(R.id.jianliming);
			TextView data = (TextView) view.findViewById(R.id.data_text);
			TextView yuyan = (TextView) view.findViewById(R.id.yuyan_text);
			final Button setmoren_btn = (Button) view.findViewById(R.id.moren_btn);
			Button liulan_btn = (Button) view.findViewById(R.id.lilan_btn);
			Button bianji_btn = (Button) view.findViewById(R.id.bianji_button);
			TextView gongkai = (TextView) view.findViewById(R.id.gongkai_text);
			resumeName.setText(list.get(index).getResumeName());
			jianliming.setText(list.get(index).getResumeName());
			data.setText(list.get(index).getLastOptime());
			yuyan.setText(list.get(index).getLanguage());
			// Privacy must be an integer string. The values 0, 1 and 2 each pick a label, and any
			// other value leaves the layout's own text.
			int privacy = Integer.valueOf(list.get(index).getPrivacy());
			switch (privacy) {
			case 0:
				gongkai.setText(getResources().getString(R.string.resume_gongkai0));
				break;
			case 1:
				gongkai.setText(getResources().getString(R.string.resume_gongkai1));
				break;
			case 2:
				gongkai.setText(getResources().getString(R.string.resume_gongkai2));
				break;
			default:
				break;
			}
			// A default resume gets the red styling, and other rows need no reset because each
			// view is new. This is a substring test, so any value containing "true" counts.
			if (list.get(index).getIsDefault().contains("true")) {
				mLinearLayout.setBackgroundResource(R.drawable.resume_title_bg);
				liulan_btn.setBackgroundResource(R.drawable.liulan_red);
				bianji_btn.setBackgroundResource(R.drawable.resume_btn);
				setmoren_btn.setBackgroundResource(R.drawable.moren_red);
			}
			liulan_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// ResumeWebACT reads this link from the extra "url".
					String url = list.get(index).getViewLink();
					Intent intent = new Intent(ResumeListACT.this, ResumeWebACT.class);
					intent.putExtra("url", url);
					ResumeListACT.this.startActivity(intent);
				}
			});
			// Captures index, so the id sent is the one this row had when it was bound. The
			// progress dialog opened here is closed by setcallback.
			setmoren_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					UserModuleReq req = new UserModuleReq();
					req.Setresume(ResumeListACT.this, setcallback, list.get(index).getResumeId());

					position = index;
					BaseView.showProgress(ResumeListACT.this, getResources().getString(R.string.dialog_shuaxin));

				}
			});
			bianji_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// BianJiJianLi receives the resume id under the extra key "id".
					Intent intent = new Intent(ResumeListACT.this, BianJiJianLi.class);
					intent.putExtra("id", list.get(index).getResumeId());
					ResumeListACT.this.startActivity(intent);

				}
			});

			return view;
		}

	}

}
