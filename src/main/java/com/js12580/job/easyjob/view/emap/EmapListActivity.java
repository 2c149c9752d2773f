/*
 * Shows one page of job search results for criteria passed in the launching intent, and lets the
 * user move between pages with a gallery of page numbers. onCreate either shows the empty layout
 * or copies the criteria into fields and calls RequestForJobList. That request's callback fills
 * the static resultList, which jobListAdapter reads, and posts message 1 to the handler. On the
 * first reply the handler builds the page numbers 1..totalPage and binds the gallery. After that,
 * a gallery selection sets page, and once the selection has stayed put for two seconds, message 0
 * requests that page.
 */
package com.js12580.job.easyjob.view.emap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.ConnectReq;
import com.js12580.core.network.connect.SearchVO;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.util.UMLog;
import com.js12580.easyjob.view.user.UserACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.search.SearchActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmapListActivity extends BaseActivity{
	
	private ListView jobList;
	private LinearLayout pre_nextLayout;
	private ToolBar toolBar;
	private jobListAdapter adapter;
	private LinearLayout resultLayout;
	private LinearLayout noResultLayout;

	private ImageButton search;
	ImageButton map_btn;
	private TitleBar titleBar;
	private ConnectReq connectReq;
	private Intent it;
	public static ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
	public Map<String, String> map = new HashMap<String, String>();
	
	//查询条件
	private String searchType;
	private String keyWord;
	private String cityId;
	private String cityNameString;
	private TextView cityName;
	private String tradeId;
	private String function;
	private String function2;
	private String date;
	private String x,y;
	
	private int page;
	private int pageSize = 10;
	private TextView pageView;
	
	private Adapter imaAdapter;
	private View mPrev;
	private TextView mTextView;
	/**
	 * True until the handler takes its first message 0, which comes from the gallery's initial
	 * setSelection and must not reload the page onCreate already fetched.
	 */
	private boolean firstFlag = true;
	
	/**
	 * Static so the static nested jobListAdapter can read it. RequestForJobList replaces it with a
	 * new empty list before each request, and the callback appends that page's rows.
	 */
	public static ArrayList<SearchVO> resultList = new ArrayList<SearchVO>();
	/**
	 * Set from every successful reply, but used only when the page-number list is first built.
	 */
	private int totalPage;
	private Gallery gallery;
	
	/**
	 * Page numbers shown in the gallery, 1 through totalPage; filled once, on the first reply that
	 * finds it empty.
	 */
	private ArrayList<Integer> searchList = new ArrayList<Integer>();
	/**
	 * Gallery position most recently selected; the delayed threads compare against it to tell
	 * whether the selection has moved since.
	 */
	private int toShowIndex = 0;
	/**
	 * Position the handler last acted on; -1 so the first message 0 always differs from it.
	 */
	private int showingIndex = -1;
	private ImageButton pre,next;
	private ImageButton map_search_button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this,savedInstanceState);
        setContentView(R.layout.um_emap_list_activity);
        
        it = getIntent();
        resultLayout = (LinearLayout)findViewById(R.id.result);
        noResultLayout = (LinearLayout)findViewById(R.id.no_result);
        pre_nextLayout = (LinearLayout)findViewById(R.id.pre_next_layout);
        
        init();
        initTitleBar();
        initToolBar();
		initGallery();
        
        // The "Result" extra chooses the mode: "No_Result" shows only the empty layout, and
        // "Result" loads the criteria and sends a request. Any other value, or none, changes no
        // visibility and sends no request.
        if("No_Result".equals(it.getStringExtra("Result"))){
        	noResultLayout.setVisibility(View.VISIBLE);
        	resultLayout.setVisibility(View.GONE);
			pre_nextLayout.setVisibility(View.GONE);
        }else if("Result".equals(it.getStringExtra("Result"))){
			searchType = it.getStringExtra("SearchType");
			keyWord = it.getStringExtra("Keyword");
			cityId = it.getStringExtra("City");
			tradeId = it.getStringExtra("Trade");
			function = it.getStringExtra("Function");
			function2 = it.getStringExtra("Function2");
			date = it.getStringExtra("Date");
			x = it.getStringExtra("X"); 
			y = it.getStringExtra("Y");
			// Defaults to 1 when absent; page is 1-based while gallery positions are 0-based.
			page = it.getIntExtra("page", 1);
			noResultLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			pre_nextLayout.setVisibility(View.VISIBLE);
			
			RequestForJobList();
        }
        
	}
	
	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		toolBar.setSelection(1);
		// Empty listener, so pressing the map tab does nothing on this screen.
		toolBar.setMapOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		toolBar.setJobServiceOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 转到求职服务
				Intent intent = new Intent(EmapListActivity.this, ServiceMap.class);
				startActivity(intent);
				// Each tab starts its screen and finishes this one, so Back does not return here.
				finish();
			}
		});
		toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 会员信息
				Intent intent = new Intent(EmapListActivity.this, UserACT.class);
				startActivity(intent);
				finish();
			}
		});
		toolBar.setMoreOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 更多
				Intent intent = new Intent(EmapListActivity.this, MoreActivity.class);
				startActivity(intent);
				finish();
			}
		});
		toolBar.setJobInfoOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// 招工资讯
				Intent intent = new Intent(EmapListActivity.this, InformationActivity.class);
				startActivity(intent);
				finish();
			}
			
		});
	}

	
	private void init(){
		map_search_button = (ImageButton) findViewById(R.id.map_search_button);
		map_search_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(EmapListActivity.this,SearchActivity.class);
				it.putExtra("from_where", "from_emap_list_activity");
				startActivity(it);	
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		pageView = (TextView) findViewById(R.id.page);
		connectReq = new ConnectReq();
		jobList = (ListView)findViewById(R.id.job_list);
		jobList.setVerticalScrollBarEnabled(false);
		jobList.setHorizontalScrollBarEnabled(false);
		adapter = new jobListAdapter(this);
		jobList.setAdapter(adapter);
		jobList.setOnItemClickListener(new ListView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
				Intent it = new Intent(EmapListActivity.this,EMapActivity.class);
				it.putExtra("from_where", "from_emap_list_activity");
				// position indexes resultList directly, which matches because the adapter builds
				// row n from resultList.get(n).
				it.putExtra("ListJobId", resultList.get(position).getJobId());
				it.putExtra("ListCorpId",resultList.get(position).getCorpId() );
				it.putExtra("ListX",resultList.get(position).getX() );
				it.putExtra("ListY",resultList.get(position).getY() );
				startActivity(it);
				
			}
			
		});
	}
	
	private void initTitleBar() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);

		LinearLayout linearLeft = (LinearLayout) View.inflate(
				getApplicationContext(), R.layout.v_emaplist_titlebar_left,
				null);
		LinearLayout linearRight = (LinearLayout) View.inflate(
				getApplicationContext(), R.layout.v_emaplist_titlebar_right,
				null);
		
		titleBar.addCenterSimpleText(getResources().getString(
				R.string.emap_title), null);
		
		cityName = (TextView)linearRight.findViewById(R.id.cityName);
		// City name comes from the shared MemoryCache; the label keeps its layout text when none
		// is stored.
		cityNameString = (String)MemoryCache.get("city_name");
		if(cityNameString!=null){
			cityName.setText(cityNameString);
		}
		titleBar.addLeftView(linearLeft);
		titleBar.addRightView(linearRight);

		map_btn = (ImageButton) linearRight.findViewById(R.id.map);
		map_btn.setBackgroundResource(R.drawable.title_bar_right_map_bg);
		map_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 返回地图搜索条件界面
				// 转到地图搜索
				Intent it = new Intent(EmapListActivity.this,
						JobMapActivity.class);
				// Sends back every criterion and the current page so JobMapActivity gets the same
				// search; Flag identifies this screen as the sender.
				it.putExtra("SearchType", searchType);
				it.putExtra("Keyword", keyWord);
				it.putExtra("City", cityId);
				it.putExtra("Trade", tradeId);
				it.putExtra("Function", function);
				it.putExtra("Function2", function2);
				it.putExtra("Date", date);
				it.putExtra("X", x);
				it.putExtra("Y", y);
				it.putExtra("page", page);
				it.putExtra("Flag", "EmapList");
				MemoryCache.put("search", "search");
				startActivity(it);

			}
		});

		search = (ImageButton) linearLeft.findViewById(R.id.search);
		// The title-bar search button stays hidden, so searches start from map_search_button
		// instead.
		search.setVisibility(View.INVISIBLE);
		search.setBackgroundResource(R.drawable.title_bar_left_search_bg);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(EmapListActivity.this,SearchActivity.class);
				it.putExtra("from_where", "from_emap_list_activity");
				startActivity(it);	
			}
		});
	}
	
	private void initGallery(){
		gallery = (Gallery)findViewById(R.id.search_list_gallery);
		// searchList is still empty here; the adapter is attached to the gallery only in the
		// handler, after getSearchList fills the list.
		imaAdapter = new SearchListGalleryAdapter(EmapListActivity.this,searchList);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, 
					View view, int position, long arg3) {
				UMLog.i("emap_dev","onItemSelected");
				// Set at once although the request waits for the debounce; e.g. position 2 gives
				// page 3.
				page = position+1;
				// Turns the previously selected number black before the new one turns white; mPrev
				// is null on the first selection and after onNothingSelected.
				if(mPrev != null){
					TextChange();
				}
				mPrev = view;
				toShowIndex = position;
				
				mTextView = (TextView)mPrev;
				mTextView.setTextColor(Color.WHITE);
				// Request the page only if the selection stays unchanged for 2 seconds
				Thread thread = new Thread(){
					@Override
					public void run(){
						int myIndex = toShowIndex;
						try {
							sleep(2000);
							if(myIndex == toShowIndex && !isFinishing()){
								handler.sendEmptyMessage(0);
							}else {
								return;
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
					};
				};
				thread.start();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				if(mPrev != null){
					TextChange();
					mPrev = null;
				}
			}
			
		});
	}
	
	private void RequestForJobList(){
		// The dialog is shown only when BaseView reports none showing, so back-to-back requests
		// reuse one dialog.
		if(!BaseView.isShowing()){
			UMLog.i("emap_dev","isShowing");
			BaseView.showProgress(this, getResources().getString(R.string.emap_list_progress));
		}
		// The gallery stays disabled while a request is outstanding and is re-enabled by its reply.
		gallery.setEnabled(false);
		// Replaced and the adapter notified at once, so the old page's rows vanish while the new
		// page loads.
		resultList = new ArrayList<SearchVO>();
		adapter.notifyDataSetChanged();
		// x and y are sent only when cityId is "0000000" or "0000". For any other cityId,
		// including null, empty strings go in their place. function and function2 are joined with
		// a comma, which gives "null,null" when neither extra was set.
		if("0000000".equals(cityId)){
			connectReq.SearchReq(this, CallBackForJobList, keyWord, searchType, tradeId, cityId, function+","+function2, date, page, pageSize,x,y);
		}else if("0000".equals(cityId)){
			connectReq.SearchReq(this, CallBackForJobList, keyWord, searchType, tradeId, cityId, function+","+function2, date, page, pageSize,x,y);
		}else {
			connectReq.SearchReq(this, CallBackForJobList, keyWord, searchType, tradeId, cityId, function+","+function2, date, page, pageSize,"","");
		}
	}
	/**
	 * On failure or a null result the list is left as it is; the gallery is enabled again and the
	 * progress dialog dismissed after every reply.
	 */
	private HttpCallback CallBackForJobList = new HttpCallback(){

		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult)object;
			// Rows are appended, relying on RequestForJobList having emptied resultList first; the
			// adapter refresh runs through message 1 on the handler's looper.
			if(result != null && result.isSuccess()){
				List<BaseVO> list = result.getList();
				totalPage = result.getTotalPage();
				for(BaseVO baseVo:list){
					SearchVO vo = (SearchVO)baseVo;
					resultList.add(vo);
				}
				handler.sendEmptyMessage(1);
				jobList.setVisibility(View.VISIBLE);
			}
			gallery.setEnabled(true);
			BaseView.dismissProgress();
		}
		
	};
	
	private void getSearchList(){
		// With totalPage 0 nothing is added, so searchList stays empty and the next successful
		// reply tries again.
		for(int i = 1;i<=totalPage;i++){
			searchList.add(i);
		}
	}
	
	private void TextChange(){
		mTextView = (TextView)mPrev;
		mTextView.setTextColor(Color.BLACK);
	}
	
	
	/**
	 * Holds no data of its own: every call reads the outer static resultList, so the count follows
	 * whichever list RequestForJobList last installed.
	 */
	private static class jobListAdapter extends BaseAdapter {

		private Context context;

		public jobListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return	resultList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.v_job_list_item2, null);
			
			SearchVO vo = resultList.get(position);
			
			TextView jobname = (TextView) view.findViewById(R.id.jobName);
			TextView companyName = (TextView) view.findViewById(R.id.companyName);
			TextView address = (TextView) view.findViewById(R.id.address);
			TextView date = (TextView) view.findViewById(R.id.date);
			
			// Names over 12 characters become their first 11 plus "...". For example, a
			// 15-character job name shows 11 characters and the ellipsis, while one of exactly 12
			// shows in full. Addresses use a limit of 7 and keep 6.
			if(vo.getJobName().length() > 12){
				jobname.setText(vo.getJobName().substring(0, 11) + "...");
			}else {
				jobname.setText(vo.getJobName());
			}
			
			if(vo.getCorpName().length() > 12){
				companyName.setText(vo.getCorpName().substring(0, 11) + "...");
			}else {
				companyName.setText(vo.getCorpName());
			}
			
			if(vo.getAddress().length() > 7){
				address.setText(vo.getAddress().substring(0, 6) + "...");
			}else {
				address.setText(vo.getAddress());
			}
			
			date.setText(vo.getStartDate());
			
			return view;
		}
	}
	
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Message 1 follows a successful reply: it refreshes the rows and, on the first reply
			// only, builds and binds the page gallery.
			if(msg.what == 1){
				adapter.notifyDataSetChanged();
				if(searchList.size() == 0){
					getSearchList();
					gallery.setAdapter((SpinnerAdapter) imaAdapter);
					// Selecting page-1 fires onItemSelected, which starts the debounce that ends
					// in the message 0 suppressed by firstFlag.
					gallery.setSelection(page-1);
					gallery.setVisibility(View.VISIBLE);
				}
			}else if(msg.what == 0){
				// Acts only when the debounced position differs from the last one handled, so
				// settling back on the same page sends no request.
				if(showingIndex != toShowIndex){
					showingIndex = toShowIndex;
					if(!firstFlag){
						RequestForJobList();
					}
					firstFlag = false;
				}
			}
		}
		
	};
}
