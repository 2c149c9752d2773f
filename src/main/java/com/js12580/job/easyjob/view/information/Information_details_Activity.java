/*
 * Shows a paged list of information titles for the id passed in the "jiekouID" extra, under a
 * title bar and above a tool bar. onCreate builds the tool bar, then the title bar, then init
 * starts the first page request. infozpcallback appends each result's titles and ids to listName
 * and listID, which list_adapter reads directly, and then advances page. Each refresh from the
 * CustomListView requests the current value of page, so pages load one after another. The progress
 * dialog shown in init is closed by that callback.
 */
package com.js12580.job.easyjob.view.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.InfoListVO;
import com.js12580.core.network.connect.InfoReq;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.core.util.UMLog;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.easyjob.view.user.UserACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

import java.util.ArrayList;
import java.util.List;

public class Information_details_Activity extends BaseActivity{

	int mvisibleItemCount;// 可见页面个数
	int mtotalItemCount;// 总条目数
	int mfirstVisibleItem;// 第一个可见Item的位置
	private CustomListView details_imagebtn_list;
	int page=1;
	private java.util.ArrayList<String> listName = new java.util.ArrayList<String>();
	private java.util.ArrayList<String> listID = new java.util.ArrayList<String>();
	private TitleBar titleBar;
	private TextView job_prompt1;
	private TextView job_prompt2;
	private ImageButton back;
	private ToolBar toolBar;
	private list_adapter adapter;
	int pagetotal;
	int pagenum=20;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_information_details_imagebtn_activity);
		initToolBar();
		initTitleBar();
		init();

	}

	private void init() {
		details_imagebtn_list = (CustomListView)findViewById(R.id.details_imagebtn_list);
		details_imagebtn_list.setDivider(null);
		// The adapter keeps references to listName and listID, so items the callback appends
		// become visible once the adapter is set on the list again.
		adapter = new list_adapter(listName,listID,Information_details_Activity.this);
		details_imagebtn_list.setAdapter(adapter);
		final InfoReq inf = new InfoReq();
		final String jiekouID = getIntent().getStringExtra("jiekouID");
		// First request, for page 1 with 20 items. page only advances in infozpcallback, so a
		// refresh that arrives before this answer asks for page 1 again.
		inf.GetInfoList(Information_details_Activity.this, infozpcallback, jiekouID, "",page, 20);
		// Closed by dismissProgress in infozpcallback, whether the response succeeded or not.
		BaseView.showProgress(Information_details_Activity.this, getResources().getString(R.string.dialog_shuju));//加载进度条
		details_imagebtn_list.setonRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new Thread(new Runnable() {
					public void run() {
						// Uses the same jiekouID and the current page, which the previous callback
						// has already moved forward.
						inf.GetInfoList(Information_details_Activity.this, infozpcallback, jiekouID, "", page, 20);
						}
					}).start();
				}
			});
	}
	/**
	 * Handles every page response. On success it appends the rows. In every case it then closes
	 * the progress dialog, tells the list whether more pages remain, and increments page.
	 */
	HttpCallback infozpcallback = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			ModelResult model = (ModelResult) object;
			if (model != null && model.isSuccess()) {
				UMLog.i("tag", "\ufffd\ufffd\ufffd\ufffd" + model.getCount());
				// Ceiling division of the total count by pagenum: a count of 45 gives (45 + 19) /
				// 20 = 3 pages, and a count of 40 gives 2. The requests pass 20 as the page size,
				// so pagenum has to stay equal to it.
				pagetotal=(model.getCount()+pagenum-1)/pagenum;
				List<BaseVO> list = model.getList();
				for (BaseVO baseVO : list) {
					InfoListVO vo = (InfoListVO) baseVO;
					// Null entries are skipped in both lists together, so listName and listID stay
					// the same length and index-aligned.
					if (vo != null) {
						UMLog.i("tag", "" + vo.getItemId());
						listName.add(vo.getTitle());
						listID.add(vo.getItemId());
						
					}
				}
				// list_adapter 不通知列表, 重新设置后列表才计入新加的条目
				int first = details_imagebtn_list.getFirstVisiblePosition();
				details_imagebtn_list.setAdapter(adapter);
				// Restores the first visible row read before the adapter reset, so the list does
				// not jump back to the top.
				details_imagebtn_list.setSelection(first);
			}
			UMLog.i("tag", listName.size() + "");
			BaseView.dismissProgress();
			// With 3 pages, the responses for pages 1 and 2 call onRefreshComplete and page 3
			// calls isfinish. If the first response fails, pagetotal is still 0, so isfinish is
			// called at once.
			if(page<pagetotal){
				details_imagebtn_list.onRefreshComplete();}
				else{
					details_imagebtn_list.isfinish();
				}
				// Incremented even after a failed response, so the next refresh asks for the
				// following page.
				page++;
			  }
			};

	private void initToolBar() {
		toolBar = (ToolBar) this.findViewById(R.id.tool_bar); // 初始化Toolbar
		toolBar.setSelection(3); // 设置为哪个菜单点亮
		// Each tool bar button except the information one opens its screen and finishes this
		// activity, so this screen does not stay behind it.
		toolBar.setMapOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Information_details_Activity.this,JobMapActivity.class);
				startActivity(intent);
				finish();
			}
		});

		toolBar.setJobServiceOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Information_details_Activity.this,ServiceMap.class);
				startActivity(intent);
				finish();
			}
		});

		toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens UserACT when the stored "STATUE" value contains "0", otherwise LoginACT.
				if(SharePersistent.getInstance().get(Information_details_Activity.this, "STATUE").contains("0")){
					Intent intent = new Intent(Information_details_Activity.this,UserACT.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent(Information_details_Activity.this,LoginACT.class);
					startActivity(intent);
				}
				finish();
			}
		});

		toolBar.setMoreOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Information_details_Activity.this,MoreActivity.class);
				startActivity(intent);
				finish();
			}
		});
		// Pressing this item does nothing on this screen.
		toolBar.setJobInfoOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
	}

	private void initTitleBar() {
		job_prompt1 = (TextView) this.findViewById(R.id.details_tv);
		job_prompt2 = (TextView) this.findViewById(R.id.wap_tv);
		// 中间主标题
		int NameTitle = getIntent().getIntExtra("NameTitle", R.string.job_info_trainning_title);
		// For the offer and school offer titles, both prompt texts are hidden.
		if(NameTitle==R.string.job_info_offer_title 
			|| NameTitle==R.string.job_info_school_offer_title){
			job_prompt1.setVisibility(View.GONE);
			job_prompt2.setVisibility(View.GONE);
		}
		titleBar = (TitleBar) this.findViewById(R.id.title_bar); // 初始化titleBar
		titleBar.addCenterSimpleText(getResources().getString(NameTitle),null);
		// tlietbar图片设置，点击事件监听
		LinearLayout linearleft = (LinearLayout) View.inflate(getApplicationContext(),R.layout.v_about_titlebar_left, null);
		titleBar.addLeftView(linearleft);
		back = (ImageButton) linearleft.findViewById(R.id.back);
		back.setBackgroundResource(R.drawable.title_bar_left_back_bg);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Back only finishes this activity, returning to whatever screen opened it.
				finish();
			}
		});

	}
}
