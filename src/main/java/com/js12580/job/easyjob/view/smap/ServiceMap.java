/*
 * Shows service-facility search results as map markers, one page of 10 at a time, with a bottom
 * gallery of page numbers. onCreate centres the map, may add a location overlay, and starts a
 * request through initRequest when the cache flag "searchM" is set. OrganizationCallback stores
 * the results and posts message 1000 to handler, which draws the markers. Selecting a gallery page
 * changes page and, after a 2-second settle delay, posts message 1, which requests again. In area
 * mode "0000000", a MSG_VIEW_LONGPRESS message stores the pressed point in X/Y and searches page 1
 * around it; handler, callback and listeners share page, totalpage, resultList and searchList.
 */
package com.js12580.job.easyjob.view.smap;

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
import com.js12580.core.network.connect.OrganizationVO;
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
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.emap.SearchListGalleryAdapter;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.main.Main;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.service.Search_serACT;
import com.js12580.job.easyjob.view.service.SerListACT;
import com.mapabc.mapapi.core.GeoPoint;
import com.mapabc.mapapi.core.OverlayItem;
import com.mapabc.mapapi.core.PoiItem;
import com.mapabc.mapapi.map.MapController;
import com.mapabc.mapapi.map.MapView;
import com.mapabc.mapapi.map.PoiOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @描 述 :服务设施 的地图 类
 **/
public class ServiceMap extends BaseActivity {
	private MapView mMapView;
	private MapController mMapController;
	private ToolBar toolBar;
	private TitleBar titlebar;
	private ImageButton btnPre;// 上一页
	private ImageButton btnNext;// 下一页
	private RelativeLayout pageLine;
	private TextView pages;
	/**
	 * One Intent is reused by several buttons, so extras put by the list button stay on it for
	 * later startActivity calls.
	 */
	private Intent it = new Intent();
	/**
	 * Page numbers are 1-based; gallery positions map to them as position + 1.
	 */
	private int page = 1;
	/**
	 * Set from each successful response and used as the upper bound for page and the gallery
	 * length.
	 */
	int totalpage;
	private ImageButton btnHome;
	private TextView cityName;
	private ImageButton btnSearch;
	private ImageButton btnList;
	private Bundle bun;
	private ConnectReq renew;
	private ArrayList<OrganizationVO> resultList;
	private PoiOverlay poiOverlay;
	private GeoPoint point;
	private MyOverItem PressItem;
	// 长按的相关数据
	private String X = null;
	private String Y = null;
	// 长按时候的覆盖物图标
	private Drawable longPressOverlay;
	// 长按添加覆盖物 的自定义消息
	public final int MSG_VIEW_LONGPRESS = 10001;
	// 长按添加覆盖物 的经纬度
	public GeoPoint locPoint;
	// 长按添加覆盖物 标识位
	// 如果是true 更改page 重新请求数据（searchList 此时也会自动跟着更改）
	// 如果是false 更改page 不重新请求数据，（searchList 此时不跟着更改）
	private boolean longpressFlag = false;
	private LocationOverlayProxy mLocationOverlay;
	private Gallery gallery;// 底部列表gallery
	private Adapter imaAdapter;
	private ImageButton mapSearchButton;
	/**
	 * Page numbers 1..totalpage shown by the gallery adapter; it stays empty until the first
	 * successful response, which is how the callback detects the first result.
	 */
	private ArrayList<Integer> searchList = new ArrayList<Integer>();
	private SharePersistent share;
	private View mPrev;
	private TextView mTextView;
	/**
	 * toShowIndex is the newest gallery selection, showingIndex the last one acted on, and
	 * firstFlag skips the request for the initial selection because onCreate already requested.
	 */
	private int toShowIndex = 0;
	private int showingIndex = -1;
	private boolean firstFlag = true;
	String from = null;
	
	protected void onCreate(Bundle saveInstanceState) {
		setMapMode(1);
		super.onCreate(this, saveInstanceState);
		setContentView(R.layout.um_service_map);
		// The key is removed so it applies once; concatenating with "" turns a missing value into
		// the text "null", so only the exact value "fromSer" suppresses the location overlay.
		from=MemoryCache.remove("From_Ser")+"";
		bun = getIntent().getExtras();
		mMapView = (MapView) findViewById(R.id.geocode_MapView);
		mMapController = mMapView.getController();
		mMapController.setZoom(12);
		
		  //设置中心点
		if(MemoryCache.get("x")!=null){
			// Cached x is longitude and y latitude, as strings; GeoPoint takes latitude first, in
			// microdegrees, e.g. 32.0103776 becomes 32010377.
			double d=Double.parseDouble((String) MemoryCache.get("x"));
			double e=Double.parseDouble((String) MemoryCache.get("y"));
			GeoPoint geoPoint = new GeoPoint((int) (e * 1E6),
					(int) (d * 1E6));
			
			mMapController.setCenter(geoPoint);
		}else {
			// Fixed fallback centre used when no coordinates are cached.
			double d=118.72018218040466;
			double e=32.01037766557736;
			GeoPoint geoPoint = new GeoPoint((int) (e * 1E6),
					(int) (d * 1E6));
			mMapController.setCenter(geoPoint);
		}
		
		// Unless opened with "fromSer", show the user's location; the first fix posts 1002, which
		// animates the map to it.
		if(!"fromSer".equals(from)){
			UMLog.i("ccc", "from=="+from);
		mLocationOverlay = new LocationOverlayProxy(this, mMapView);
		mMapView.getOverlays().add(mLocationOverlay);  
		mLocationOverlay.runOnFirstFix(new Runnable() { 
			public void run() {
    			handler.sendMessage(Message.obtain(handler, 1002));
			}
		}); 
		}
		// 获取用户偏好文件
		share = SharePersistent.getInstance();
		renew = new ConnectReq();
		// 初始化工具栏
		initToolBar();
		// 初始化标题栏
		initTitleBar();
		// 初始化画廊
		initGallery();
		// 如果是搜索设施的结果 就请求
		if ("searchM".equals(MemoryCache.remove("searchM")) && bun != null) {
			page = bun.getInt("page");
			// Marker that a service search is showing; it is removed again when a search returns
			// nothing.
			MemoryCache.put("searchMList", "searchMList");
			// 如果是查看我的位置的结果 就启动定位并请求
			if ("0000000".equals(bun.getString("AreaCode"))) {
				// 定位浏览
				mLocationOverlay = new LocationOverlayProxy(this, mMapView);
				mMapView.getOverlays().add(mLocationOverlay);
				mLocationOverlay.runOnFirstFix(new Runnable() {
					public void run() {
						handler.sendMessage(Message
								.obtain(handler, 1002));
					}
				});
				mLocationOverlay.enableMyLocation();
				// 初始化标图层
				longPressOverlay = getResources().getDrawable(
						R.drawable.da_marker_green);
				// PressItem is only created in this branch, and handling MSG_VIEW_LONGPRESS
				// depends on it existing.
				PressItem = new MyOverItem(longPressOverlay, this,mMapController);
				mMapView.getOverlays().add(new LongPressOverlay(this, mMapView,handler,
						mMapController, true));
				// 如果是从Search_serACT过来的，先提示长按，不立即请求
				if ("Search_serACT".equals(bun.getString("Flag"))) {
					// Message 2001 shows a hint toast asking for a long press; a long press posts
					// 2002, which removes 2001 if it is still queued.
					handler.sendEmptyMessage(2001);
				} else {
					initRequest();
				}
			} else {
				initRequest();
			}
		}
		// gallery旁边的搜索按钮
		mapSearchButton = (ImageButton) findViewById(R.id.map_search_button);
		mapSearchButton.setOnClickListener(new View.OnClickListener() {
			// 如果点击搜索 就把用户带到Search_ser界面
			public void onClick(View v) {
				it.setClass(ServiceMap.this, Search_serACT.class);
				startActivity(it);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
	}

	protected void onPause() {
		if (mLocationOverlay != null) {
			// Location updates are switched off on a separate thread before the superclass pause
			// runs.
			Runnable r = new Runnable() {
				public void run() {
					mLocationOverlay.disableMyLocation();
				}
			};
			new Thread(r).start();
		}
		super.onPause();
	}

	protected void onResume() {

		// Mirrors the condition in onCreate, which is the only case in which mLocationOverlay
		// exists for a later resume.
		if (!"fromSer".equals(from)) {
			mLocationOverlay.enableMyLocation();
		}
		super.onResume();

	}

	/**
	 * Requests the current page with page size 10. Area "0000000" searches around the long-press
	 * point when there is one, otherwise around the bundle's x/y; any other area code is sent with
	 * the bundle's coordinates.
	 */
	public void initRequest() {
		// The progress dialog is only shown when none is visible, so repeated requests do not
		// stack dialogs.
		if(!BaseView.isShowing()){
			UMLog.i("liaoww","isShowing");
		BaseView.showProgress(ServiceMap.this, getResources().getString(R.string.emap_list_progress));
		}
		if ("0000000".equals(bun.getString("AreaCode"))) {
			if (X != null) {
				renew.OrganizationReq(this, OrganizationCallback, bun
						.getString("KeyWord"),bun
								.getString("KeyType"), "", page, 10, X,
						Y);
			} else {
				renew.OrganizationReq(this, OrganizationCallback, bun
						.getString("KeyWord"),bun
								.getString("KeyType"), "", page, 10,
						bun.getString("x"), bun.getString("y"));
			}
		} else {
			renew.OrganizationReq(this, OrganizationCallback, bun
					.getString("KeyWord"),bun
							.getString("KeyType"), bun.getString("AreaCode"),
					page, 10, bun.getString("x"), bun.getString("y"));
		}
	}

	private HttpCallback OrganizationCallback = new HttpCallback() {

		public void onResult(Object obj) {
			ModelResult result = (ModelResult) obj;
			// A null result or a total page count of 0 is treated as no result; a result with
			// pages that is not successful only closes the progress dialog.
			if (result != null && 0 != result.getTotalPage()) {
				if (result.isSuccess()) {
					totalpage = result.getTotalPage();
					List<BaseVO> list = result.getList();
					// Results are copied into a fresh list, so the handler always draws only the
					// latest page.
					resultList = new ArrayList<OrganizationVO>();
					for (BaseVO o : list) {
						OrganizationVO item = (OrganizationVO) o;
						resultList.add(item);
					}
					// 第一次请求!
					if (searchList.size() == 0) {
						getSearchList();
						gallery.setAdapter((SpinnerAdapter) imaAdapter);
						gallery.setSelection(page - 1);
						gallery.setVisibility(View.VISIBLE);
					}

					// 请求成功后通过自定义消息让画地图
					if (longpressFlag) {
						handler.sendEmptyMessage(0);
					}
					handler.sendMessage(Message.obtain(handler, 1000));
				}
				BaseView.dismissProgress();
			} else {
				// On no result the markers and resultList from the previous search are left in
				// place; only the gallery is hidden.
				BaseView.dismissProgress();
				BaseView.alert(getResources()
						.getString(R.string.no_result_service), ServiceMap.this);
				MemoryCache.remove("searchMList");
				gallery.setVisibility(View.INVISIBLE);
			}
		}
	};

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1000) {
				List<PoiItem> poiItems = new ArrayList<PoiItem>();
				// Each VO holds x longitude and y latitude as strings; a non-numeric value makes
				// parseDouble throw here.
				for (OrganizationVO xlist : resultList) {
					double X = Double.parseDouble(xlist.getX());
					double Y = Double.parseDouble(xlist.getY());
					GeoPoint point = new GeoPoint((int) (Y * 1E6),
							(int) (X * 1E6));
					PoiItem item = new PoiItem("1", point, xlist.getServName(),
							xlist.getAddress());
					item.setTypeCode(xlist.getServId());
					poiItems.add(item);
				}
				// poiItems is never null here; an empty page leaves the map unchanged.
				if (poiItems != null && poiItems.size() > 0) {
					mMapController.animateTo(poiItems.get(0).getPoint());
					
					// The previous page's overlay is removed first so only the current page's
					// markers are shown.
					if (poiOverlay != null) {
						poiOverlay.removeFromMap();
					}
					Drawable poiMarker = getResources().getDrawable(
							R.drawable.da_marker_red);
					poiOverlay = new MarkPoiOverlay(ServiceMap.this, poiMarker, poiItems);
					poiOverlay.addToMap(mMapView);
					// Opens the popup for the first result, the same item the map animates to.
					poiOverlay.showPopupWindow(0);
					
					mMapView.invalidate();
				}
			} else if (msg.what == 1002) {
				// Message 1002 is posted on the first location fix, so getMyLocation has a fix to
				// move to.
				mMapController.animateTo(mLocationOverlay.getMyLocation());
			} else if (msg.what == MSG_VIEW_LONGPRESS) {
				if (locPoint != null) {
					// PressItem keeps at most one marker: the old one at index 0 is removed before
					// the new one is added.
					if (PressItem.size() > 0) {
						PressItem.removeOverlay(0);
					}
					handler.sendEmptyMessage(2002);
					PressItem.addOverlay(new OverlayItem(locPoint,
							getResources().getString(
									R.string.longPress_flag),
							"LongPressTesting....."));
					PressItem.setFocus(new OverlayItem(locPoint,
							getResources().getString(
									R.string.longPress_flag),
							"LongPressTesting....."));
					mMapView.getOverlays().add(PressItem);
					mMapController.animateTo(locPoint);
					// Converts microdegrees back to degrees, e.g. 32010377 / 1E6 gives
					// "32.010377".
					Y =String.valueOf(locPoint.getLatitudeE6() / 1E6);
					X = String.valueOf(locPoint.getLongitudeE6() / 1E6);
					mMapView.invalidate();
					// A new centre starts again from page 1, and longpressFlag tells the callback
					// to rebuild the gallery.
					page = 1;
					initRequest();
					longpressFlag = true;
				}
			} else if (msg.what == 1) {
				// Message 1 comes from the gallery's delay thread; it requests only when the
				// selection has changed since the last request.
				if (showingIndex != toShowIndex) {
					showingIndex = toShowIndex;
					// 第一次打开不用在这里请求啦!
					if (!firstFlag) {
						initRequest();
					}
					firstFlag = false;
				}
			} else if (msg.what == 0) {
				// Rebuilds the page list after a long-press search, since totalpage may differ
				// from the previous search.
				getSearchList();
				gallery.setAdapter((SpinnerAdapter) imaAdapter);
				gallery.setSelection(page - 1);
				gallery.setVisibility(View.VISIBLE);
				longpressFlag = false;
			} else if (msg.what == 2001) {
				Toast.makeText(
						ServiceMap.this,
						getResources().getString(
								R.string.longPress_toast), Toast.LENGTH_LONG)
						.show();
			} else if (msg.what == 2002) {
				// Cancels the long-press hint if it has not been shown yet.
				handler.removeMessages(2001);
			}
		}
	};

	// 初始化标题栏
	private void initTitleBar() {
		titlebar = (TitleBar) findViewById(R.id.title_bar);
		titlebar.addCenterSimpleText(getResources().getString(
				R.string.ser_SerListACT_title), null);
		LinearLayout linearLeft = (LinearLayout) View.inflate(
				getApplicationContext(), R.layout.v_map_titlebar_left, null);
		LinearLayout linearRight = (LinearLayout) View.inflate(
				getApplicationContext(), R.layout.v_map_titlebar_right, null);
		cityName = (TextView) linearRight.findViewById(R.id.cityName);
		// City name comes from the shared memory cache and may be null.
		cityName.setText((String) MemoryCache.get("city_name"));
		btnHome = (ImageButton) linearLeft.findViewById(R.id.home_btn);
		btnSearch = (ImageButton) linearLeft.findViewById(R.id.search);
		// The search button is hidden, but its listener is still set below.
		btnSearch.setVisibility(View.INVISIBLE);
		btnList = (ImageButton) linearRight.findViewById(R.id.favourite);
		// 将下边两个布局set进title
		titlebar.addLeftView(linearLeft);
		titlebar.addRightView(linearRight);
		// 点击首页按钮
		btnHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnHome.setBackgroundResource(R.drawable.title_bar_left_home_bg);
				it.setClass(ServiceMap.this, Main.class);
				startActivity(it);
			}
		});
		// 点击搜索按钮
		btnSearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnSearch
						.setBackgroundResource(R.drawable.title_bar_left_search_bg);
				it.setClass(ServiceMap.this, Search_serACT.class);
				startActivity(it);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		// 点击列表按钮
		btnList.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnList.setBackgroundResource(R.drawable.title_bar_list_bg);
				// resultList stays null until a first successful response, in which case the list
				// screen opens in "No_Result" mode.
				if (resultList != null) {
					it.setClass(ServiceMap.this, SerListACT.class);
					it.putExtra("Keyword", bun.getString("KeyWord"));
					it.putExtra("City", bun.getString("AreaCode"));
					// 传递版块类型——
					it.putExtra("KeyType", bun.getString("KeyType"));
					it.putExtra("page", page);
					it.putExtra("totalpage", totalpage);
					// An empty area code (nearby) sends the search's own coordinates. "0000000" sends
					// the long-press point if there is one, otherwise the search's coordinates.
					if ("".equals(bun.getString("AreaCode"))) {
						it
								.putExtra("X", bun.getString("x"));
						it
								.putExtra("Y", bun.getString("y"));
					} else if ("0000000".equals(bun.getString("AreaCode"))) {
						// 长按过则传长按位置的坐标
						if (X != null) {
							it.putExtra("X", X);
							it.putExtra("Y", Y);
						} else {
							it.putExtra("X", bun.getString("x"));
							it.putExtra("Y", bun.getString("y"));
						}
					}
					it.putExtra("Result", "Result");
					startActivity(it);
				} else {
					it.setClass(ServiceMap.this, SerListACT.class);
					it.putExtra("Result", "No_Result");
					startActivity(it);
				}
			}
		});
	}

	/**
	 * 初始化画廊
	 */
	private void initGallery() {
		gallery = (Gallery) findViewById(R.id.search_list_gallery);
		imaAdapter = new SearchListGalleryAdapter(this, searchList);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// E.g. selecting position 2 sets page 3, so the next request fetches the third
				// page.
				page = position + 1;
				// The previous item is turned back to black and the new one to white, so only the
				// selection is highlighted.
				if (mPrev != null) {
					TextChange();
				}
				mPrev = view;
				toShowIndex = position;
				mTextView = (TextView) mPrev;
				if (mTextView != null) {
					mTextView.setTextColor(Color.WHITE);
				}
				// Debounces scrolling: each selection starts a thread that sleeps 2 seconds and
				// posts message 1 only if no newer selection happened meanwhile and the activity
				// is not finishing; scrolling 1→2→3 quickly makes only position 3 request.
				Thread thread = new Thread() {
					public void run() {
						int myIndex = toShowIndex;
						try {
							sleep(2000);
							if (myIndex == toShowIndex && !isFinishing()) {
								handler.sendEmptyMessage(1);
							}

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				};
				thread.start();
			}

			public void onNothingSelected(AdapterView<?> parent) {
				if (mPrev != null) {
					TextChange();
					mPrev = null;
				}
			}
		});
	}

	private void initPageBar() {
		pageLine = (RelativeLayout) findViewById(R.id.pageLine);
		btnPre = (ImageButton) findViewById(R.id.btn_pre);
		btnNext = (ImageButton) findViewById(R.id.btn_next);
		pages = (TextView) findViewById(R.id.page);
		pageLine.setVisibility(View.VISIBLE);
		// Hides Previous on the first page and clamps page to totalpage, hiding Next on the last
		// page.
		if (page == 1) {
			btnPre.setVisibility(View.GONE);
		}
		if (page >= totalpage) {
			page = totalpage;
			btnNext.setVisibility(View.GONE);
		}
		// The label joins three string resources around page and totalpage.
		pages.setText(getResources().getString(R.string.public_di)
				+ page + getResources().getString(R.string.public_yeshu)
				+ totalpage + getResources().getString(R.string.public_ye));
		btnPre.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnNext.setVisibility(View.VISIBLE);
				// Steps back one page, clamping at 1 and hiding Previous there.
				page--;
				if (page <= 1) {
					page = 1;
					btnPre.setVisibility(View.GONE);
				}
				pages
						.setText(getResources().getString(R.string.public_di)
								+ page
								+ getResources().getString(R.string.public_yeshu)
								+ totalpage
								+ getResources().getString(R.string.public_ye));
				// Requests only when page is within 1..totalpage; e.g. with totalpage 0, Next
				// clamps page to 0, the check fails and a toast is shown instead.
				if (page <= totalpage & page > 0) {
					initRequest();
				} else {
					BaseView.toastmessage(ServiceMap.this,
							getResources().getString(R.string.toast_xinxi));
				}
			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnPre.setVisibility(View.VISIBLE);
				// Steps forward one page, clamping at totalpage and hiding Next there.
				page++;
				if (page >= totalpage) {
					page = totalpage;
					btnNext.setVisibility(View.GONE);
				}
				pages
						.setText(getResources().getString(R.string.public_di)
								+ page
								+ getResources().getString(R.string.public_yeshu)
								+ totalpage
								+ getResources().getString(R.string.public_ye));
				if (page <= totalpage & page > 0) {
					initRequest();
				} else {
					BaseView.toastmessage(ServiceMap.this,
							getResources().getString(R.string.toast_xinxi));
				}
			}
		});
	}

	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		toolBar.setSelection(2);
		toolBar.setMapOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
	    		Intent intent = new Intent(ServiceMap.this, JobMapActivity.class);
	    		startActivity(intent);
			}
		});		
		toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A stored "STATUE" value containing "0" opens the user page, otherwise the login
				// page; this screen is finished either way.
				if (SharePersistent.getInstance().get(ServiceMap.this, "STATUE").contains("0")) {
					Intent intent = new Intent(ServiceMap.this, UserACT.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(ServiceMap.this, LoginACT.class);
					startActivity(intent);
				}
				ServiceMap.this.finish();
			}
		});

		toolBar.setMoreOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				it.setClass(ServiceMap.this, MoreActivity.class);
				startActivity(it);
				ServiceMap.this.finish();
			}
		});
		toolBar.setJobInfoOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ServiceMap.this,InformationActivity.class);
				startActivity(intent);
				ServiceMap.this.finish();
			}
		});		
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens Main and then returns the superclass result, so default back handling still
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			it.setClass(getApplicationContext(), Main.class);
			startActivity(it);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Fills searchList with 1..totalpage, e.g. totalpage 3 gives [1, 2, 3] and totalpage 0 leaves
	 * it empty.
	 */
	private void getSearchList() {
		searchList.clear();
		for (int i = 1; i <= totalpage; i++) {
			searchList.add(i);
		}
	}

	/**
	 * Requires mPrev to be a non-null TextView; both callers check for null first.
	 */
	private void TextChange() {
		mTextView = (TextView) mPrev;
		mTextView.setTextColor(Color.BLACK);
	}
}
