/*
 * Shows job search results as red markers on a map and lets the user move through their result
 * pages. onCreate centres the map from cached coordinates and may add a location overlay whose
 * first fix posts message 1002 to re-centre. For a search launch it calls initRequest, which sends
 * a paged query through ConnectReq. enterCallback stores the results and the total page count and
 * posts message 1000, which the handler turns into a marker overlay. Page changes from the gallery
 * and the MSG_VIEW_LONGPRESS handling both rewrite the shared page field before calling
 * initRequest again.
 */
package com.js12580.job.easyjob.view.emap;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.ConnectReq;
import com.js12580.core.network.connect.SearchVO;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.core.util.UMLog;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.easyjob.view.user.UserACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.lbs.LocationOverlayProxy;
import com.js12580.job.easyjob.core.map.LongPressOverlay;
import com.js12580.job.easyjob.core.map.MarkPoiOverlay;
import com.js12580.job.easyjob.core.map.MyOverItem;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.main.Main;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.search.SearchActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;
import com.mapabc.mapapi.core.GeoPoint;
import com.mapabc.mapapi.core.OverlayItem;
import com.mapabc.mapapi.core.PoiItem;
import com.mapabc.mapapi.map.MapController;
import com.mapabc.mapapi.map.MapView;
import com.mapabc.mapapi.map.PoiOverlay;

import java.util.ArrayList;
import java.util.List;

public class JobMapActivity extends BaseActivity {

	/**
	 * Static and reassigned in every onCreate, so it refers to the map of the most recently
	 * created instance.
	 */
	public static MapView mMapView;
	private MapController mMapController;

	private ImageButton btnHome, btnSearch, mapSearchButton;

	private ImageButton btnList, btnNext, btnPre;
	private Adapter imaAdapter;
	private View mPrev;
	private Gallery gallery;
	private TextView mTextView, pages;

	private TitleBar titlebar;
	/**
	 * One Intent is shared by the navigation listeners. They only reset its target class, so
	 * extras put for the list screen stay on it for later launches.
	 */
	private Intent it = new Intent();
	private ToolBar toolBar;
	private SharePersistent share;

	private Bundle bun;
	/**
	 * Current result page, 1-based; gallery position p maps to page p + 1.
	 */
	private int page = 1;
	int totalpage;
	private ArrayList<SearchVO> resultList;
	private ConnectReq renew;
	public GeoPoint locPoint;
	private GeoPoint point;
	private ImageButton btnBack;
	private PoiOverlay poiOverlay;
	private View pageLine;
	/**
	 * Longitude (X) and latitude (Y) text of the last long-pressed point. While X is non-null it
	 * replaces the bundle coordinates in "0000000" city requests and list launches.
	 */
	private String X = null, Y = null;
	private TextView cityName;
	private String xString, yString;
	private String function2Code,functionCode;
	private String cityNameString;

	public final int MSG_VIEW_LONGPRESS = 10001;
	private boolean longpressFlag = false;
	
	/**
	 * Holds the page numbers 1..totalpage shown by the gallery adapter; refilled by getSearchList.
	 */
	private ArrayList<Integer> searchList =new ArrayList<Integer>();
	/**
	 * toShowIndex is the latest selected gallery position. showingIndex is the position last
	 * accepted by message 123. firstFlag suppresses the request for the first accepted selection,
	 * because that page was already loaded by the response that built the gallery.
	 */
	private int toShowIndex =0;
	private int showingIndex = -1;
	private boolean firstFlag = true;
	
	String from = null;
	private MyOverItem PressItem;
	/** 定位小图标 */
	private LocationOverlayProxy mLocationOverlay;
	private Drawable longPressOverlay;
	/**
	 * Sets map mode before the base class creates the activity. Zoom is fixed at 12, then the
	 * centre comes from the cached "x"/"y" strings or from the fixed fallback pair.
	 */
	@Override
	protected void onCreate(Bundle saveInstanceState) {
		setMapMode(1);
		super.onCreate(this, saveInstanceState);
		setContentView(R.layout.um_job_map);
		// Concatenating with "" turns a missing cache entry into the text "null". So from equals
		// "From_Search" only when that value was cached, and remove clears it for the next
		// creation.
		from = MemoryCache.remove("From_Search")+"";
		bun = getIntent().getExtras();
		mMapView = (MapView) findViewById(R.id.geocode_MapView);
		mMapController = mMapView.getController();
		mMapController.setZoom(12);

		if(MemoryCache.get("x")!=null){
			// Cached x is longitude and y latitude, while GeoPoint takes microdegrees with
			// latitude first. The int cast truncates, e.g. 118.72018218040466 becomes 118720182.
			double x = Double.parseDouble((String)MemoryCache.get("x"));
			double y = Double.parseDouble((String)MemoryCache.get("y"));
			GeoPoint gp = new GeoPoint((int) (y * 1e6), (int) (x * 1e6));
			mMapController.setCenter(gp);
		}else{
			double x = 118.72018218040466;
			double y = 32.01037766557736;
			GeoPoint gp = new GeoPoint((int) (y * 1e6), (int) (x * 1e6));
			mMapController.setCenter(gp);
		}
		
		// Unless arriving from search, a location overlay is added whose first fix posts 1002, and
		// the handler then animates to the device position.
		if(!"From_Search".equals(from)){
			mLocationOverlay = new LocationOverlayProxy(JobMapActivity.this,mMapView);
			mMapView.getOverlays().add(mLocationOverlay);
			mLocationOverlay.runOnFirstFix(new Runnable() {
	
				@Override
				public void run() {
					handler.sendMessage(Message.obtain(handler, 1002));
				}
	
			});
		}
		share = SharePersistent.getInstance();
		renew = new ConnectReq();
		initToolBar();
		initTitleBar();
		initGallery();
		// remove consumes the "search" marker, so a later creation runs a query only if the marker
		// was put again.
		if ("search".equals(MemoryCache.remove("search"))) {
			page = bun.getInt("page");
			MemoryCache.put("searchList", "searchList");
			// For the "0000000" city code the map also gets location tracking, a green long-press
			// marker item and a long-press overlay wired to this handler. The query starts at once
			// only when Flag is "EmapList"; otherwise 2001 shows the long-press toast.
			if("0000000".equals(bun.getString("City"))){
				mLocationOverlay = new LocationOverlayProxy(JobMapActivity.this,mMapView);
				mMapView.getOverlays().add(mLocationOverlay);
				mLocationOverlay.runOnFirstFix(new Runnable() {
			
					@Override
					public void run() {
						handler.sendMessage(Message.obtain(handler, 1002));
					}
			
				});
				mLocationOverlay.enableMyLocation();
				
				
				
				longPressOverlay = getResources().getDrawable(R.drawable.da_marker_green);
				PressItem = new MyOverItem(longPressOverlay, this,
						mMapController);
				
				mMapView.getOverlays().add(new LongPressOverlay(this, mMapView, handler, mMapController,false));
				
				if("EmapList".equals(bun.getString("Flag"))){
					initRequest();
					
				}else{
					handler.sendEmptyMessage(2001);
				}
				
			}else{
				
				initRequest();
			}
			
			
			
		}
		mapSearchButton = (ImageButton) findViewById(R.id.map_search_button);
		mapSearchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				it.setClass(JobMapActivity.this, SearchActivity.class);
				startActivity(it);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
	}

	@Override
	protected void onPause() {
		// disableMyLocation runs on a new thread, so onPause returns without waiting for it.
		if (mLocationOverlay != null) {
			Runnable r = new Runnable() {
				@Override
				public void run() {
					mLocationOverlay.disableMyLocation();
				}
			};
			new Thread(r).start();
		}
		super.onPause();
	}
	@Override
	protected void onResume() {
		if(!"From_Search".equals(from)){
			mLocationOverlay.enableMyLocation();
		}
		// Reopens the popup of the first marker if results are already on the map.
		if (poiOverlay != null) {
			poiOverlay.showPopupWindow(0);
		}
		super.onResume();
	}
	
	/**
	 * Shows the progress dialog if none is up, then issues one query of 10 items for the current
	 * page; the response arrives in enterCallback. TitleCode joins both function codes with a
	 * comma, e.g. "01" and "02" give "01,02". For "0000000" the city is sent empty and the
	 * coordinates come from X/Y or the bundle. For "0000" the city and bundle coordinates are
	 * sent. Any other city is sent with empty coordinates.
	 */
	public void initRequest() {
		if (!BaseView.isShowing()) {
			UMLog.i("liaoww", "isShowing");
			BaseView.showProgress(this, getResources().getString(
					R.string.emap_list_progress));
		}
		functionCode = bun.getString("Function");
		function2Code = bun.getString("Function2");
		String TitleCode = functionCode + "," + function2Code;
		if("0000000".equals(bun.getString("City"))){
			if(X!=null){ 
				renew.SearchReq(this, enterCallback, bun
						.getString("Keyword"), bun.getString("SearchType"), bun
						.getString("Trade"), "", TitleCode, bun
						.getString("Date"), page, 10, X, Y);
			}else{
				renew.SearchReq(this, enterCallback, bun
						.getString("Keyword"), bun.getString("SearchType"), bun
						.getString("Trade"), "", TitleCode, bun
						.getString("Date"), page, 10, bun.getString("X"),
						bun.getString("Y"));
			}
			
			
		}else if("0000".equals(bun.getString("City"))){
			UMLog.i("aaa","x==="+ bun.getString("X"));
			renew.SearchReq(this, enterCallback, bun
					.getString("Keyword"), bun.getString("SearchType"), bun
					.getString("Trade"), bun.getString("City"), TitleCode, bun
					.getString("Date"), page, 10, bun.getString("X"), bun.getString("Y"));
		}else{
			
			renew.SearchReq(this, enterCallback, bun
					.getString("Keyword"), bun.getString("SearchType"), bun
					.getString("Trade"), bun.getString("City"), TitleCode, bun
					.getString("Date"), page, 10, "", "");
		}
		
	}

	// 初始化标题栏
	private void initTitleBar() {
		// Builds the title bar from two inflated layouts. It caches the city name and the x/y
		// strings used as list coordinates for cities other than "0000000", and hides the search
		// button.
		titlebar = (TitleBar) findViewById(R.id.title_bar);
		titlebar.addCenterSimpleText(getResources().getString(
				R.string.emap_title), null);
		LinearLayout linearLeft = (LinearLayout) View.inflate(
				getApplicationContext(), R.layout.v_map_titlebar_left, null);
		LinearLayout linearRight = (LinearLayout) View.inflate(
				getApplicationContext(), R.layout.v_map_titlebar_right, null);

		cityName = (TextView) linearRight.findViewById(R.id.cityName);
		cityNameString = (String)MemoryCache.get("city_name");
		if (cityNameString != null) {
			cityName.setText(cityNameString);
		}
		xString = (String) MemoryCache.get("x");
		yString = (String) MemoryCache.get("y");
        
		btnHome = (ImageButton) linearLeft.findViewById(R.id.home_btn);
		btnSearch = (ImageButton) linearLeft.findViewById(R.id.search);
		btnSearch.setVisibility(View.INVISIBLE);

		btnList = (ImageButton) linearRight.findViewById(R.id.favourite);

		titlebar.addLeftView(linearLeft);
		titlebar.addRightView(linearRight);
		btnHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnHome.setBackgroundResource(R.drawable.title_bar_left_home_bg);
				it.setClass(JobMapActivity.this, Main.class);
				startActivity(it);
			}
		});
		
		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnSearch.setBackgroundResource(R.drawable.title_bar_left_search_bg);
				it.setClass(JobMapActivity.this, SearchActivity.class);
				startActivity(it);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		
		// 列表
		btnList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnList.setBackgroundResource(R.drawable.title_bar_list_bg);
				// resultList is non-null only after a successful response. The list screen then
				// gets the same search parameters and current page, with coordinates chosen as
				// initRequest chooses them; otherwise it is told "No_Result".
				if (resultList != null) {
					it.setClass(JobMapActivity.this, EmapListActivity.class);
					it.putExtra("SearchType", bun.getString("SearchType"));
					it.putExtra("Keyword", bun.getString("Keyword"));
					it.putExtra("City", bun.getString("City"));
					it.putExtra("Trade", bun.getString("Trade"));
					it.putExtra("Function", functionCode);
					it.putExtra("Function2", function2Code);
					it.putExtra("Date", bun.getString("Date"));
					it.putExtra("page", page);
					if ("0000000".equals(bun.getString("City"))) {
						if (X != null) {
							it.putExtra("X", X);
							it.putExtra("Y", Y);
						} else {
							it.putExtra("X", bun.getString("X"));
							it.putExtra("Y", bun.getString("Y"));
						}
					} else {
						it.putExtra("X", xString);
						it.putExtra("Y", yString);
					}
					it.putExtra("Result", "Result");
					startActivity(it);
				} else {
					it.setClass(JobMapActivity.this, EmapListActivity.class);
					it.putExtra("Result", "No_Result");
					startActivity(it);
				}

			}
		});
	}

	/**
	 * Selecting a gallery item sets page, turns the previous item black and the new one white,
	 * then waits two seconds before asking for that page.
	 */
	private void initGallery() {
		gallery = (Gallery) findViewById(R.id.search_list_gallery);

		imaAdapter = new SearchListGalleryAdapter(this, searchList);

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view,
					int position, long arg3) {
				page = position + 1;
				if (mPrev != null) {
					TextChange();
				}

				mPrev = view;
				toShowIndex = position;
				mTextView = (TextView) mPrev;
				// 将效果作用到选择项
				if (mTextView != null) {
					mTextView.setTextColor(Color.WHITE);
				}
				
				// 选择停留两秒不变后才请求该页
				Thread thread = new Thread(){
					@Override
					public void run() {
						// Each selection starts its own thread. Only the thread whose captured
						// index still matches toShowIndex after the sleep posts 123, e.g.
						// selecting positions 2 then 4 within two seconds sends a single 123 for
						// position 4.
						int myIndex = toShowIndex;
						try {
							sleep(2000);
							if(myIndex == toShowIndex && !isFinishing()){
								handler.sendEmptyMessage(123);
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
					}
				};
				thread.start();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				if (mPrev != null) {
					TextChange();
					mPrev = null;
				}
			}
		});
	}

	/**
	 * Clamps page into 1..totalpage while hiding the matching arrow. For example, with totalpage
	 * 3, moving next from page 2 gives page 3 and hides the next button. Each arrow click updates
	 * the "page of total" text and requests the new page when it lies in range.
	 */
	private void initPageBar() {
		pageLine = (RelativeLayout) findViewById(R.id.pageLine);
		btnPre = (ImageButton) findViewById(R.id.btn_pre);
		btnNext = (ImageButton) findViewById(R.id.btn_next);
		pages = (TextView) findViewById(R.id.page);

		pageLine.setVisibility(View.VISIBLE);
		if (page == 1) {
			btnPre.setVisibility(View.GONE);
		}
		if (page >= totalpage) {
			page = totalpage;
			btnNext.setVisibility(View.GONE);
		}
		pages.setText(getResources().getString(R.string.public_di) + page
				+ getResources().getString(R.string.public_yeshu) + totalpage
				+ getResources().getString(R.string.public_ye));
		btnPre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btnNext.setVisibility(View.VISIBLE);
				page--;
				if (page <= 1) {
					page = 1;
					btnPre.setVisibility(View.GONE);
				}
				pages.setText(getResources().getString(R.string.public_di)
						+ page
						+ getResources().getString(R.string.public_yeshu)
						+ totalpage
						+ getResources().getString(R.string.public_ye));
				boolean check = (page <= totalpage) & (page > 0);
				if (check) {
					initRequest();
				} else {
					BaseView.toastmessage(JobMapActivity.this, getResources()
							.getString(R.string.toast_xinxi));
				}
			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btnPre.setVisibility(View.VISIBLE);
				page++;
				if (page >= totalpage) {
					page = totalpage;
					btnNext.setVisibility(View.GONE);
				}
				pages.setText(getResources().getString(R.string.public_di)
						+ page
						+ getResources().getString(R.string.public_yeshu)
						+ totalpage
						+ getResources().getString(R.string.public_ye));
				boolean check = (page <= totalpage) & (page > 0);
				if (check) {
					initRequest();
				} else {
					BaseView.toastmessage(JobMapActivity.this, getResources()
							.getString(R.string.toast_xinxi));
				}
			}
		});
	}

	/**
	 * Toolbar tabs open other screens. Member info goes to UserACT when the stored "STATUE" value
	 * contains "0" and to LoginACT otherwise; that tab, More and information also finish this
	 * activity.
	 */
	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		toolBar.setSelection(1);
		toolBar.setJobServiceOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				it.setClass(JobMapActivity.this, ServiceMap.class);
				startActivity(it);
			}
		});
		toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SharePersistent.getInstance().get(JobMapActivity.this,
						"STATUE").contains("0")) {
					Intent intent = new Intent(JobMapActivity.this, UserACT.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(JobMapActivity.this, LoginACT.class);
					startActivity(intent);
				}
				finish();
			}
		});

		toolBar.setMoreOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				it.setClass(JobMapActivity.this, MoreActivity.class);
				startActivity(it);
				finish();
			}
		});
		toolBar.setJobInfoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(JobMapActivity.this, InformationActivity.class);
				startActivity(intent);
				finish();
			}
		});

		
	}

	/**
	 * Back opens Main and then still passes the key to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			it.setClass(getApplicationContext(), Main.class);
			startActivity(it);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Resets the previously selected gallery item to black; callers check mPrev for null first.
	 */
	private void TextChange() {
		mTextView = (TextView) mPrev;
		mTextView.setTextColor(Color.BLACK);
	}

	/**
	 * A null result or zero total pages dismisses progress, alerts and hides the gallery. On
	 * success it records totalpage, copies every item as a SearchVO and posts 1000 to draw
	 * markers. The gallery is built only while searchList is empty, so later pages keep its
	 * length. After a long-press search, longpressFlag posts 0 to rebuild it for the new total.
	 */
	private HttpCallback enterCallback = new HttpCallback() {

		@Override
		public void onResult(Object object) {

			ModelResult result = (ModelResult) object;
			if ((result == null) || (result.getTotalPage() == 0)) {
				BaseView.dismissProgress();
				BaseView.alert(getResources().getString(R.string.no_result_job),
						JobMapActivity.this);
				gallery.setVisibility(View.INVISIBLE);
			} else {
				if (result.isSuccess()) {
					totalpage = result.getTotalPage();

					List<BaseVO> list = result.getList();
					resultList = new ArrayList<SearchVO>();

					for (BaseVO baseVO : list) {
						SearchVO vo = (SearchVO) baseVO;
						resultList.add(vo);
					}
					handler.sendMessage(Message.obtain(handler, 1000));

					if(searchList.size()==0){
						getSearchList();
						gallery.setAdapter((SpinnerAdapter) imaAdapter);
						gallery.setSelection(page - 1);
						gallery.setVisibility(View.VISIBLE);
					}
					
					if(longpressFlag){
						handler.sendEmptyMessage(0);
					}
				}
				BaseView.dismissProgress();
			}

		}
	};

	private Handler handler = new Handler() {

		// Runs on the main thread; each message code selects one UI action below.
		@Override
		public void handleMessage(Message msg) {

			// 即时搜索的数据
			if (msg.what == 1000) {
				// Each result's X/Y strings become a latitude-first microdegree point. Company id
				// is stored as the type code and job id in the tel field. A non-numeric coordinate
				// makes parseDouble throw NumberFormatException.
				List<PoiItem> poiItems = new ArrayList<PoiItem>();
				for (SearchVO xlist : resultList) {
					double x = Double.parseDouble(xlist.getX());
					double y = Double.parseDouble(xlist.getY());
					GeoPoint gp = new GeoPoint((int) (y * 1e6),
							(int) (x * 1e6));

					PoiItem newItem = new PoiItem("1", gp, xlist.getCorpName(),
							xlist.getAddress());
					newItem.setTypeCode(xlist.getCorpId());
					newItem.setTel(xlist.getJobId());
					poiItems.add(newItem);
				}
				if (poiItems != null && poiItems.size() > 0) {

					// 将地图移动到第一个结果
					mMapController.animateTo(poiItems.get(0).getPoint());
					// 创建地图覆盖物
					if (poiOverlay != null) {
						poiOverlay.removeFromMap();
					}
					Drawable drawable = getResources().getDrawable(
							R.drawable.da_marker_red);
					poiOverlay = new MarkPoiOverlay(JobMapActivity.this, drawable,poiItems);
					poiOverlay.addToMap(mMapView);
					poiOverlay.showPopupWindow(0);
					mMapView.invalidate();
				}
			}else if (msg.what == 1002) {
				mMapController.animateTo(mLocationOverlay.getMyLocation());
			}else if (msg.what == MSG_VIEW_LONGPRESS) {
				// locPoint is a public field that must be set before this message. The old press
				// marker at index 0 is replaced, and 2002 cancels a pending 2001 toast. The
				// overlay is added only once.
				if(locPoint != null){
					if (PressItem.size() > 0) {
						PressItem.removeOverlay(0);
					}
					handler.sendEmptyMessage(2002);
					PressItem.addOverlay(new OverlayItem(locPoint,getResources().getString(R.string.longPress_flag),"LongPressTesting....."));
					PressItem.setFocus(new OverlayItem(locPoint,getResources().getString(R.string.longPress_flag),"LongPressTesting....."));
					if (!mMapView.getOverlays().contains(PressItem)) {
						mMapView.getOverlays().add(PressItem);
					}
					mMapController.animateTo(locPoint);

					// Microdegrees are converted back to degree text, e.g. 32010377 gives
					// "32.010377". The search then restarts at page 1 around that point.
					Y = locPoint.getLatitudeE6() / 1E6 + "";
					X = locPoint.getLongitudeE6() / 1E6 + "";
					mMapView.invalidate();
					page = 1;
					initRequest();
					longpressFlag = true;
				}
			}else if(msg.what == 123){
				// Accepts a settled gallery selection only once per position and, after the first,
				// loads that page.
				if(showingIndex != toShowIndex){
					showingIndex = toShowIndex;
					mTextView = (TextView) mPrev;
					if (!firstFlag) {
						initRequest();
					}
					firstFlag = false;
				}
			}else if (msg.what == 0) {
				// Rebuilds the gallery after a long-press search changed totalpage, then clears
				// longpressFlag.
				getSearchList();
				gallery.setAdapter((SpinnerAdapter) imaAdapter);
				gallery.setSelection(page - 1);
				gallery.setVisibility(View.VISIBLE);
				longpressFlag = false;
			} else if (msg.what == 2001) {
				// Shows the long-press hint for the "0000000" city when the query was not started
				// at once.
				Toast.makeText(JobMapActivity.this,
						getResources().getString(R.string.longPress_toast), Toast.LENGTH_LONG).show();
			} else if (msg.what == 2002) {
				// Drops a 2001 toast still queued.
				handler.removeMessages(2001);
			}
		};
	};

	/**
	 * Fills searchList with 1..totalpage, e.g. totalpage 3 gives [1, 2, 3]; zero pages leave it
	 * empty.
	 */
	private void getSearchList() {
		searchList.clear();
		for (int i = 1; i <= totalpage; i++) {
			searchList.add(Integer.valueOf(i));
		}
		
	}
	
}
