/*
 * Shows the user's saved job list, fetched from UserModuleReq ten entries per page, and lets the
 * user open an entry on a map screen or delete one or all entries. onCreate requests page 1, and
 * the shared callback appends each page's CollectLineVO entries to resuList, which ListAdapter
 * reads by index. Stopping the scroll at the bottom of the list requests the next page while
 * totalpage allows. The title bar's edit button toggles delete mode; the delete-all button's
 * visibility holds that state, and getView reads it for each row. Delete replies go through
 * delCallback or delallCallback, and handler3 switches to the empty-state layout once no entries
 * remain.
 */
package com.js12580.easyjob.view.user;

import android.annotation.SuppressLint;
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
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.CollectLineVO;
import com.js12580.core.network.connect.PositionCollectVO;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.util.UMLog;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.util.Times;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.EMapActivity;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

import java.util.ArrayList;
import java.util.List;

public class ShouCangJobACT extends BaseActivity {

	LinearLayout listLayout, wushuju, layout;
	View footerView;

	Button deleateall, zhuxiao_btn;
	TitleBar titleBar;
	ListView jobListview;
	ListAdapter adapter;
	ToolBar toolBar;
	List<String> list = new ArrayList<String>(10);
	/**
	 * Every loaded page is appended here in arrival order, so a list position equals an index into
	 * this list: no header view is added, and the loading footer sits after all rows.
	 */
	List<CollectLineVO> resuList = new ArrayList<CollectLineVO>();

	UserModuleReq req = new UserModuleReq();
	/**
	 * Set by onScroll while the last adapter row is on screen, and read when scrolling stops to
	 * decide whether to load more.
	 */
	boolean isRefreshFoot = false;
	/**
	 * Page number of the most recent page request, starting at 1; it only ever grows.
	 */
	int first = 1;
	/**
	 * Page count from the last successful reply; it stays 1 until the first reply arrives.
	 */
	int totalpage = 1;
	/**
	 * Index of the row removed by the next delCallback success; written by the row's own reply
	 * callback just before delegating.
	 */
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);

		setContentView(R.layout.um_shoucangjob_activity);
		init();
		initToolBar();
		// Page 1 with page size 10; the same callback handles every later page, so results
		// accumulate rather than replace.
		req.CollectLineReq(this, callback, first, 10);
		BaseView.showProgress(this,
				getResources().getString(R.string.dialog_shuju));

		jobListview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(ShouCangJobACT.this,
						EMapActivity.class);
				intent.putExtra("from_where", "from_emap_list_activity");
				// arg2 indexes resuList directly; the footer is added as not selectable, so it
				// produces no clicks here.
				intent.putExtra("ListJobId", resuList.get(arg2).getJobId());
				intent.putExtra("ListCorpId", resuList.get(arg2).getCorpId());
				startActivity(intent);
			}
		});

		jobListview.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& isRefreshFoot) {
					// first is raised on every idle stop at the bottom. With totalpage 3, stopping
					// at the bottom three times asks for pages 2 and 3, and the fourth stop makes
					// first 4, which sends no request.
					first = first + 1;
					UMLog.i("aaa", "first=" + first);
					UMLog.i("aaa", "totalpage=" + totalpage);
					if (first <= totalpage) {
						req.CollectLineReq(ShouCangJobACT.this, callback,
								first, 10);
						// Sent only after the request starts; handler2 handles it at send time and
						// adds the loading footer.
						Message message = new Message();
						message.what = 1;
						handler2.sendMessage(message);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last visible row is the last item. For example, rows 10 to 19
				// visible out of 20 give 10 + 10 = 20.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isRefreshFoot = true;
				} else {
					isRefreshFoot = false;
				}
			}
		});
	}

	/***
	 * 显示无数据状态的handler
	 */
	Handler handler3 = new Handler() {
		// Overriding sendMessageAtTime runs this code on the sending thread as soon as the message
		// is sent, instead of later in handleMessage, so the empty state is shown before the
		// sender's next statement.
		@Override
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			if (msg.what == 2) {
				wushuju.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.GONE);
				// Because wushuju has just been made visible, this check always passes and the
				// edit button is disabled.
				if (wushuju.getVisibility() == View.VISIBLE) {
					zhuxiao_btn.setEnabled(false);
				}
				zhuxiao_btn.setText(getResources().getString(
						R.string.loginAct_bianjtext));
			}

			return super.sendMessageAtTime(msg, uptimeMillis);
		}
	};

	/***
	 * 
	 * 处理加载 的handler
	 */
	Handler handler2 = new Handler() {
		// Runs at send time, like handler3; a footer view is inflated and added on every
		// qualifying page request, and the page's reply removes it.
		@Override
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {

			// Page 1 never gets a footer, because first starts at 1 and only the scroll listener
			// raises it.
			if (msg.what == 1 && first > 1) {
				UMLog.i("aaa", "111");
				footerView = View.inflate(ShouCangJobACT.this,
						R.layout.list_footer, null);
				jobListview.addFooterView(footerView, null, false);
				UMLog.i("aaa", "444");
			}
			return super.sendMessageAtTime(msg, uptimeMillis);
		}
	};

	/*****
	 * 刷新列表
	 */
	Handler handler = new Handler() {
		// Unlike handler2 and handler3, this runs later on the looper, so the rows are rebuilt
		// after the caller's visibility changes have finished.
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				adapter.notifyDataSetChanged();
			}
		}
	};

	HttpCallback callback = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			// A footer added for a page request is taken off when that request's reply arrives,
			// whether it succeeded or failed.
			if (footerView != null) {
				jobListview.removeFooterView(footerView);
			}
			// A successful reply with an empty list still creates the adapter and shows the list;
			// the empty-state layout is shown when the result is null or failed.
			if (result != null && result.isSuccess()) {
				// Updated on every successful page, so the scroll listener always compares against
				// the server's latest page count.
				totalpage = result.getTotalPage();
				List<BaseVO> list = result.getList();
				for (BaseVO base : list) {
					CollectLineVO vo = (CollectLineVO) base;
					resuList.add(vo);
				}
				BaseView.dismissProgress();
				// The adapter is created only with the first successful page; until then
				// listLayout stays INVISIBLE, as set in init.
				if (adapter == null) {
					adapter = new ListAdapter(ShouCangJobACT.this);
					jobListview.setAdapter(adapter);

					listLayout.setVisibility(View.VISIBLE);
				} else {
					adapter.notifyDataSetChanged();
					UMLog.i("aaa", "222");
				}
			} else {
				BaseView.dismissProgress();
				wushuju.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.GONE);
				if (wushuju.getVisibility() == View.VISIBLE) {
					zhuxiao_btn.setEnabled(false);
				}

			}
		}
	};

	HttpCallback delCallback = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null) {
				if (result.isSuccess()) {
					PositionCollectVO vo = (PositionCollectVO) result.getObj();
					String ErrorCode = vo.getErrorCode();
					String Error = vo.getError();
					// ErrorCode must be a decimal string; code 0 means the entry was deleted, and
					// codes 1 and 2 only show the server's message.
					int code = Integer.valueOf(ErrorCode);
					switch (code) {
					case 0:
						// position was set from indexOf just before this runs, so it points at the
						// entry that was tapped even if pages were added after the row was drawn.
						resuList.remove(position);
						adapter.notifyDataSetChanged();
						// Deleting the last remaining entry switches to the empty state through
						// handler3's synchronous handling.
						if (resuList.isEmpty()) {
							Message message = new Message();
							message.what = 2;
							handler3.sendMessage(message);
						}
						BaseView.toastmessage(ShouCangJobACT.this, Error);
						break;
					case 1:
						BaseView.toastmessage(ShouCangJobACT.this, Error);
						break;
					case 2:
						BaseView.toastmessage(ShouCangJobACT.this, Error);
						break;
					default:
						break;
					}
				}
			}
		}
	};

	HttpCallback delallCallback = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null) {
				if (result.isSuccess()) {
					PositionCollectVO vo = (PositionCollectVO) result.getObj();
					String ErrorCode = vo.getErrorCode();
					String Error = vo.getError();
					int code = Integer.valueOf(ErrorCode);
					switch (code) {
					case 0:
						// The server accepted the delete-all request, so the whole local list is
						// emptied and the empty state shown without fetching again.
						resuList.clear();
						adapter.notifyDataSetChanged();
						Message message = new Message();
						message.what = 2;
						handler3.sendMessage(message);
						BaseView.toastmessage(ShouCangJobACT.this, Error);
						break;
					case 1:
						BaseView.toastmessage(ShouCangJobACT.this, Error);
						break;
					case 2:
						BaseView.toastmessage(ShouCangJobACT.this, Error);
						break;
					default:
						break;
					}
				}
			}
		}
	};

	public void init() {

		listLayout = (LinearLayout) findViewById(R.id.linearLayout4);
		wushuju = (LinearLayout) findViewById(R.id.linearLayout5);
		layout = (LinearLayout) findViewById(R.id.linearLayout1);
		jobListview = (ListView) findViewById(R.id.joblist);
		jobListview.setVerticalScrollBarEnabled(false);
		jobListview.setHorizontalScrollBarEnabled(false);
		jobListview.setDivider(null);
		deleateall = (Button) findViewById(R.id.deleateall_btn);

		titleBar = (TitleBar) findViewById(R.id.user_title_bar);
		titleBar.addCenterSimpleText(
				getResources().getString(R.string.userACT_zhiweishoucang), null);

		View view = getLayoutInflater().inflate(
				R.layout.v_title_login_zhuce_btn, null, false);
		titleBar.addRightView(view);

		zhuxiao_btn = (Button) view.findViewById(R.id.zhuxiao_btn);
		zhuxiao_btn.setText(getResources().getString(R.string.loginAct_bianjtext));
		zhuxiao_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				zhuxiao_btn
						.setBackgroundResource(R.drawable.title_bar_bianji_bg);
				// Delete-all visibility is the delete-mode flag: visible means rows show their
				// delete buttons. Each click flips it, and the refresh below makes getView redraw
				// every row in the new mode.
				if (deleateall.getVisibility() == View.VISIBLE) {
					deleateall.setVisibility(View.GONE);
					layout.setVisibility(View.GONE);
					zhuxiao_btn.setText(getResources().getString(
							R.string.loginAct_bianjtext));
					handler.sendEmptyMessage(1);
				} else {
					deleateall.setVisibility(View.VISIBLE);
					layout.setVisibility(View.VISIBLE);
					zhuxiao_btn.setText(getResources().getString(
							R.string.loginAct_wanchengtext));
					handler.sendEmptyMessage(1);
				}
			}
		});

		View view1 = getLayoutInflater().inflate(
				R.layout.v_feedback_titlebar_left, null, false);
		titleBar.addLeftView(view1);

		ImageButton back = (ImageButton) view1.findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
				finish();
			}
		});
		deleateall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Delete-all runs only after the dialog is confirmed; it uses the same request as
				// a single delete, with "-1" in place of a favorite id.
				new AlertDialog.Builder(ShouCangJobACT.this)
						.setTitle(
								getResources().getString(R.string.Base_title))
						.setMessage(
								getResources().getString(
										R.string.Base_deleate))
						.setPositiveButton(
								getResources().getString(
										R.string.Base_title_ok),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										// 点击"确认"按钮之后的操作
										req.PositionCollectReq(
												ShouCangJobACT.this,
												delallCallback, "7", null,
												"-1");
									}
								})
						.setNegativeButton(
								getResources().getString(
										R.string.Base_title_cancel),
								null).show();
			}
		});

		// Hidden until the first successful page makes it visible, so an empty frame is not shown
		// while loading.
		listLayout.setVisibility(View.INVISIBLE);

	}

	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		// Selection index 4 marks this screen's tab; its member-info listener below does nothing,
		// so tapping the current tab stays here.
		toolBar.setSelection(4);
		toolBar.setMapOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShouCangJobACT.this,
						JobMapActivity.class);
				startActivity(intent);

			}
		});

		toolBar.setJobServiceOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShouCangJobACT.this,
						ServiceMap.class);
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
				Intent intent = new Intent(ShouCangJobACT.this,
						MoreActivity.class);
				startActivity(intent);
			}
		});
		toolBar.setJobInfoOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShouCangJobACT.this,
						InformationActivity.class);
				startActivity(intent);
			}
		});

	}

	/**
	 * Reads resuList directly, so any change to that list needs a notifyDataSetChanged call before
	 * the ListView shows it.
	 */
	class ListAdapter extends BaseAdapter {
		Context context;
		LayoutInflater mInflater;

		public ListAdapter(Context ctx) {
			this.context = ctx;
			mInflater = LayoutInflater.from(ctx);
		}

		@Override
		public int getCount() {
			return resuList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return resuList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int arg0, View arg1, ViewGroup arg2) {
			// A new row is inflated on every call and arg1 is not reused, which the SuppressLint
			// annotation covers; each row therefore reflects the current delete mode.
			View view = mInflater.inflate(R.layout.v_shoucangjob_adapter, null);
			TextView zhiye = (TextView) view.findViewById(R.id.zhiwei_text);
			TextView gongsi = (TextView) view.findViewById(R.id.gongsi_text);
			TextView diqu = (TextView) view.findViewById(R.id.diqu_text);
			TextView shijian = (TextView) view.findViewById(R.id.shijian_text);
			Button deleate = (Button) view.findViewById(R.id.deleate_btn);
			if (deleateall.getVisibility() == View.VISIBLE) {
				deleate.setVisibility(View.VISIBLE);
			} else {
				deleate.setVisibility(View.GONE);
			}
			String data = resuList.get(arg0).getEndDate().trim();
			// A null result from Times.compare_date shows the end date as is; any non-null result
			// shows the expired label instead.
			if (Times.compare_date(data) == null) {
				shijian.setText(data);
				UMLog.i("aaa", data);
			} else {
				shijian.setText(getResources().getString(R.string.Base_guoqi));
			}
			zhiye.setText(resuList.get(arg0).getJobName().trim());
			gongsi.setText(resuList.get(arg0).getCorpName().trim());
			diqu.setText(resuList.get(arg0).getWorkPlace().trim());
			deleate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Takes the entry itself rather than its index, so the index can be looked up
					// again when the reply arrives, after the list may have changed.
					final CollectLineVO item = resuList.get(arg0);
					req.PositionCollectReq(ShouCangJobACT.this, new HttpCallback() {
						@Override
						public void onResult(Object object) {
							// The row's index when its own reply comes, for delCallback to remove.
							position = resuList.indexOf(item);
							delCallback.onResult(object);
						}
					}, "7", null, item.getFavId());
				}
			});
			return view;
		}
	}
}
