/*
 * Shows the user's saved favorites as a paged list, and lets the user open one, delete one, or
 * delete all after confirming. onCreate wires the views, then requests page 1 of 10. callback
 * appends each page to resuList, which ListAdapter reads directly. Scrolling to the bottom asks
 * for the next page until totalpage is passed. The title-bar edit button toggles deleateall, and
 * each row shows its own delete button only while deleateall is visible. Delete replies go through
 * delCallback or delallCallback, which change resuList and then call handler and handler3, whose
 * work runs inside the send call itself rather than later from the message queue.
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
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.FrameworkListVO;
import com.js12580.core.network.connect.FrameworkVO;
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
import com.js12580.job.easyjob.view.service.Service_xiangqingACT;
import com.js12580.job.easyjob.view.smap.ServiceMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏网店
 * 
 * @category 收藏网店
 */
public class ShouCangWD extends BaseActivity {
	TitleBar titleBar;
	ToolBar toolBar;
	ListView jobListview;
	/** 网店数据 */
	List<String> list = new ArrayList<String>(10);
	/** 删除按钮 */
	Button deleateall;
	Button zhuxiao_btn;
	/** 无数据 */
	LinearLayout wushuju;
	ListAdapter adapter;
	/** list列表 */
	LinearLayout listLayout;
	/**
	 * One request object serves page loads, single deletes and delete-all.
	 */
	UserModuleReq req = new UserModuleReq();
	/**
	 * Holds rows in server order across all loaded pages; the adapter, item clicks and delete
	 * replies all index into this list, so its order defines the list positions.
	 */
	List<FrameworkListVO> resuList = new ArrayList<FrameworkListVO>();
	LinearLayout layout;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_shoucangwangdian_activity);
		init();
		initToolBar();
		// Asks for page 1 with 10 rows; later pages come from the scroll listener using first.
		req.FrameworkListReq(this, callback, 1, 10);
		BaseView.showProgress(ShouCangWD.this, getResources().getString(R.string.dialog_shuju));
		jobListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes resuList directly because the adapter's rows are resuList's
				// elements in the same order.
				String servId = resuList.get(position).getServId();
				Intent intent = new Intent(ShouCangWD.this, Service_xiangqingACT.class);
				// The detail screen receives the service id under the key "id".
				intent.putExtra("id", servId);
				startActivity(intent);
			}
		});
		// 监听滑到底部事件
		jobListview.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// More rows load only when scrolling comes to rest with the last row on screen;
				// onScroll below sets isRefreshFoot.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isRefreshFoot) {
					// first is advanced on every such stop, even past totalpage. For example, with
					// totalpage 3, stops at the bottom send pages 2 and 3, and later stops raise
					// first to 4, 5 and so on with no request.
					first++;
					if (first <= totalpage) {
						req.FrameworkListReq(ShouCangWD.this, callback, first, 10);
					}
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// True when the last visible row is the last row of the list, e.g. rows 0 to 9
				// shown out of 10 gives 0 + 10 == 10.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isRefreshFoot = true;
				} else {
					isRefreshFoot = false;
				}
			}
		});
	}

	public void init() {
		listLayout = (LinearLayout) this.findViewById(R.id.linearLayout4);
		wushuju = (LinearLayout) this.findViewById(R.id.linearLayout5);
		// layout is shown and hidden together with deleateall when edit mode changes.
		layout = (LinearLayout) this.findViewById(R.id.linearLayout1);
		jobListview = (ListView) this.findViewById(R.id.wangdianlist);
		jobListview.setVerticalScrollBarEnabled(false);
		jobListview.setHorizontalScrollBarEnabled(false);
		jobListview.setDivider(null);
		deleateall = (Button) this.findViewById(R.id.deleateall_btn);

		titleBar = (TitleBar) findViewById(R.id.user_title_bar);
		titleBar.addCenterSimpleText(getResources().getString(R.string.userACT_wangzhanshoucang), null);
		View view = getLayoutInflater().inflate(R.layout.v_title_login_zhuce_btn, null, false);
		titleBar.addRightView(view);
		zhuxiao_btn = (Button) view.findViewById(R.id.zhuxiao_btn);
		zhuxiao_btn.setText(getResources().getString(R.string.loginAct_bianjtext));
		zhuxiao_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				zhuxiao_btn.setBackgroundResource(R.drawable.title_bar_bianji_bg);
				// deleateall's visibility is the single edit-mode flag: visible means editing, and
				// getView reads it to decide each row's delete button.
				if (deleateall.getVisibility() == View.VISIBLE) {
					deleateall.setVisibility(View.GONE);
					layout.setVisibility(View.GONE);
					zhuxiao_btn.setText(getResources().getString(R.string.loginAct_bianjtext));
					// Both branches refresh the list so every row rebuilds its delete button
					// against the new mode.
					handler2.sendEmptyMessage(1);
				}
				else {
					deleateall.setVisibility(View.VISIBLE);
					layout.setVisibility(View.VISIBLE);
					zhuxiao_btn.setText(getResources().getString(R.string.loginAct_wanchengtext));
					handler2.sendEmptyMessage(1);
				}
			}
		});

		View view1 = getLayoutInflater().inflate(R.layout.v_feedback_titlebar_left, null, false);
		titleBar.addLeftView(view1);
		final ImageButton back = (ImageButton) view1.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
				ShouCangWD.this.finish();
			}
		});

		deleateall.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				new AlertDialog.Builder(ShouCangWD.this).setTitle(getResources().getString(R.string.Base_title))
						.setMessage(getResources().getString(R.string.Base_deleate))
						.setPositiveButton(getResources().getString(R.string.Base_title_ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Sends "-1" in the slot where a single delete sends the row's
								// favorite id; the reply goes to delallCallback.
								req.FrameworkReq(ShouCangWD.this, delallCallback, "12", null, "-1");
							}
						}).setNegativeButton(getResources().getString(R.string.Base_title_cancel), null).show();
			}
		});
		// The list stays hidden until the first successful page makes it visible in callback; a
		// failed load sets it to GONE instead.
		listLayout.setVisibility(View.INVISIBLE);

	}

	/**
	 * Set by onScroll and read when scrolling stops.
	 */
	boolean isRefreshFoot = false;
	/** 当前页码 */
	int first = 1;
	/**
	 * Last page number reported by the server, replaced on each successful page; it starts at 1 so
	 * no extra page is asked for before the first reply.
	 */
	int totalpage = 1;
	/**
	 * Index of the row a delete reply refers to; the row's reply callback writes it just before
	 * delCallback, and handler reads it.
	 */
	int position;
	/**
	 * 显示无数据并恢复编辑按钮
	 */
	Handler handler3 = new Handler() {
		// Overriding sendMessageAtTime makes this code run synchronously inside sendMessage on the
		// caller's thread; the message is then queued, but handleMessage is not overridden.
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			// Code 2 is the only one acted on; both delete callbacks send it once resuList has
			// become empty.
			if (msg.what == 2) {
				wushuju.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.GONE);
				if (wushuju.getVisibility() == View.VISIBLE) {
					zhuxiao_btn.setEnabled(false);
				}
				zhuxiao_btn.setText(getResources().getString(R.string.loginAct_bianjtext));
			}
			return super.sendMessageAtTime(msg, uptimeMillis);
		}

	};
	/**
	 * 编辑按钮点击后刷新列表
	 */
	Handler handler2 = new Handler() {
		// Unlike the other two handlers, this one works when the message is dispatched from the
		// queue; the edit button sends code 1 so the adapter redraws rows in the new mode.
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				adapter.notifyDataSetChanged();
			}
		};
	};
	/** 删除单个网店handler */
	Handler handler = new Handler() {
		// Uses the same synchronous override as handler3, so by the time sendEmptyMessage returns
		// the row is already gone from resuList.
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			if (msg.what == 0) {
				// Removes the row at position, where the replying delete found its row.
				resuList.remove(position);
				adapter.notifyDataSetChanged();
			}
			return super.sendMessageAtTime(msg, uptimeMillis);
		};
	};
	/**
	 * 收藏记录请求回调函数
	 */
	HttpCallback callback = new HttpCallback() {

		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null && result.isSuccess()) {
				// Each page overwrites totalpage, so the latest reply decides when paging stops.
				totalpage = result.getTotalPage();
				List<BaseVO> list = result.getList();
				// Pages are appended, never replaced: a second page of 10 rows makes resuList hold
				// 20.
				for (BaseVO base : list) {
					FrameworkListVO vo = (FrameworkListVO) base;
					resuList.add(vo);
				}
				BaseView.dismissProgress();
				// The adapter is built once on the first successful page; later pages only notify
				// it, since it reads resuList live.
				if (adapter == null) {
					adapter = new ListAdapter(ShouCangWD.this);
					jobListview.setAdapter(adapter);
					listLayout.setVisibility(View.VISIBLE);
				}
				else {
					adapter.notifyDataSetChanged();
				}
			}
			else {
				// A null or failed result, not an empty list, switches to the empty view.
				BaseView.dismissProgress();
				wushuju.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.GONE);
				if (wushuju.getVisibility() == View.VISIBLE) {
					zhuxiao_btn.setEnabled(false);
				}
			}
		}
	};

	/**
	 * 删除一个网店请求
	 */
	HttpCallback delCallback = new HttpCallback() {

		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null) {
				if (result.isSuccess()) {
					FrameworkVO vo = (FrameworkVO) result.getObj();
					String ErrorCode = vo.getErrorCode();
					String Error = vo.getError();
					// The reply's error code picks the outcome: 0 removes the row, 1 and 2 only
					// show the server's message, and any other number does nothing.
					switch (Integer.valueOf(ErrorCode)) {
					case 0:
						// The removal inside handler completes before this returns, so the isEmpty
						// check below sees the list without the deleted row.
						handler.sendEmptyMessage(0);
						// 只有删空时才显示无数据
						if (resuList.isEmpty()) {
							Message message = new Message();
							message.what = 2;
							handler3.sendMessage(message);
						}
						BaseView.toastmessage(ShouCangWD.this, Error);
						break;
					case 1:
						BaseView.toastmessage(ShouCangWD.this, Error);
						break;
					case 2:
						BaseView.toastmessage(ShouCangWD.this, Error);
						break;

					}
				}
			}

		}
	};

	/**
	 * 删除全部请求
	 */
	HttpCallback delallCallback = new HttpCallback() {

		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null) {
				if (result.isSuccess()) {
					FrameworkVO vo = (FrameworkVO) result.getObj();
					String ErrorCode = vo.getErrorCode();
					String Error = vo.getError();
					switch (Integer.valueOf(ErrorCode)) {
					case 0:
						// Local rows are cleared only after the server reports code 0.
						resuList.clear();
						UMLog.i("aaa", "ok");
						adapter.notifyDataSetChanged();
						Message message = new Message();
						message.what = 2;
						// Always shows the empty view here, since resuList was just cleared.
						handler3.sendMessage(message);
						BaseView.toastmessage(ShouCangWD.this, Error);
						break;
					case 1:
						BaseView.toastmessage(ShouCangWD.this, Error);
						break;
					case 2:
						BaseView.toastmessage(ShouCangWD.this, Error);
						break;

					}
				}
			}

		}
	};

	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		toolBar.setSelection(4);
		toolBar.setMapOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ShouCangWD.this, JobMapActivity.class);
				startActivity(intent);
			}
		});

		toolBar.setJobServiceOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ShouCangWD.this, ServiceMap.class);
				startActivity(intent);
			}
		});

		toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

			}
		});

		toolBar.setMoreOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ShouCangWD.this, MoreActivity.class);
				startActivity(intent);
			}
		});

		toolBar.setJobInfoOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ShouCangWD.this, InformationActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Reads resuList live rather than holding a copy, so calling notifyDataSetChanged after any
	 * change to resuList is enough to redraw.
	 */
	class ListAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		Context context;

		public ListAdapter(Context ctx) {
			context = ctx;
			mInflater = LayoutInflater.from(ctx);
		}

		public int getCount() {
			return resuList.size();
		}

		public Object getItem(int position) {
			return resuList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is not reused, so each row
			// always gets a new delete listener bound to its current position.
			View view = mInflater.inflate(R.layout.v_wdshoucang_list, null);
			TextView zhiye = (TextView) view.findViewById(R.id.wdname_text);
			final Button deleate = (Button) view.findViewById(R.id.deleatewd_btn);
			// Row delete buttons follow deleateall, the edit-mode flag.
			if (deleateall.getVisibility() == View.VISIBLE) {
				deleate.setVisibility(View.VISIBLE);
			}
			else {
				deleate.setVisibility(View.GONE);
			}
			UMLog.i("aaa", "" + deleate.getVisibility());
			zhiye.setText(resuList.get(position).getServName());
			deleate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The row's object is kept rather than its index, so the reply can still find
					// it with indexOf after other rows were removed in the meantime.
					final FrameworkListVO item = resuList.get(position);
					req.FrameworkReq(ShouCangWD.this, new HttpCallback() {
						public void onResult(Object object) {
							// The row's index when its own reply comes, for delCallback to remove.
							ShouCangWD.this.position = resuList.indexOf(item);
							delCallback.onResult(object);
						}
					}, "12", null, item.getFavId());
				}
			});
			return view;
		}
	}
}
