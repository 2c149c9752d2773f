/*
 * Builds a job search form with a keyword field, a job/company toggle and five pick buttons (area,
 * trade, two function levels, date), then starts JobMapActivity with the chosen codes as intent
 * extras. On create, city and trade lists come from MemoryCache when both name lists are cached;
 * otherwise a city request runs, and its callback starts a trade request, each result being
 * cached. Readiness is signalled through the handler: message 1 builds the area dialog, 2 builds
 * the trade, function-one and date dialogs, and 3 builds the function-two dialog after a
 * function-one choice loads its options. The list fields are static, so every instance reads and
 * replaces the same lists.
 */
package com.js12580.job.easyjob.view.search;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.base.UmApplication;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.CityVO;
import com.js12580.core.network.connect.ConnectReq;
import com.js12580.core.network.connect.IndustryVO;
import com.js12580.core.network.connect.PositionSortVO;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.util.UMLog;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.util.Astrict;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.MarqueeButton;
import com.js12580.job.easyjob.view.emap.JobMapActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
	
	private ImageView jobKey, companyKey;
	private LinearLayout jobKeyLayout, companyKeyLayout;
	private Button search, cancel;	
	private EditText keyWordEditText;	
	
	private MarqueeButton area, trade, function1, function2, date;	
	
	/**
	 * Display names for the area dialog; entry i pairs with cityCodeList entry i, so both lists
	 * must be filled in the same order.
	 */
	public static List<String> cityList = new ArrayList<String>();
	/**
	 * Array copy of cityList for the dialog builder, which takes an array of items rather than a
	 * list.
	 */
	private String[] cityStr;
	public static List<String> cityCodeList = new ArrayList<String>();
	
	public static List<String> tradeList = new ArrayList<String>();
	private String[] tradeStr;
	public static List<String> tradeCodeList = new ArrayList<String>();
	
	public static List<String> function2List = new ArrayList<String>();
	private String[] function2Str;
	public static List<String> function2CodeList = new ArrayList<String>();
	
	/**
	 * Selected codes start empty, so a search made without any picks sends "" for these extras.
	 */
	private String functionCode = "", function2Code = "";
	private String dateStr="";
	private String cityCode="";
	private String tradeCode ="";
	
	/**
	 * "1" makes the keyword match jobs and "2" companies; the two layouts in initBtn switch it,
	 * and it is sent as SearchType.
	 */
	private String keyWordSelect = "1";
	private String keyWord = "";
	
	/**
	 * Never changed here, so every search asks for page 1.
	 */
	private int page = 1;
	
	public static String[] function1List;
	public static String[] functionCodeList;
	public static String[] dateList;
	public static String[] dateCodeList;
	
	private AlertDialog tradeDialog, dialog1, dialog2, areaDialog,DateDialog;
	
	private ProgressDialog progress;
	
	private boolean flag = false;
	
	private ConnectReq connectReq;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		// A window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.um_search_activity);
		ChangeDialogOffset();
		
		area = (MarqueeButton) findViewById(R.id.area);
		trade = (MarqueeButton) findViewById(R.id.trade);
		function1 = (MarqueeButton) findViewById(R.id.function1);
		function2 = (MarqueeButton) findViewById(R.id.function2);
		date = (MarqueeButton) findViewById(R.id.date);	
		
		keyWordEditText = (EditText) findViewById(R.id.keyEdit);
		keyWordEditText.addTextChangedListener(new Astrict(10, keyWordEditText));
		initBtn();
		
		connectReq = new ConnectReq();
		
		// A cache hit needs both city and trade name lists; the arrays are rebuilt from them and
		// the dialogs are set up without any network call.
		if(MemoryCache.get("cityList")!=null && MemoryCache.get("tradeList")!=null){
			SearchActivity.cityList = (List<String>) MemoryCache.get("cityList");
			cityStr = new String[cityList.size()];
			for (int i = 0; i < cityList.size(); i++) {
				cityStr[i] = cityList.get(i);
			}
			SearchActivity.cityCodeList = (List<String>) MemoryCache.get("cityCodeList");
			
			SearchActivity.tradeList = (List<String>) MemoryCache.get("tradeList");
			tradeStr = new String[tradeList.size()];
			for (int i = 0; i < tradeList.size(); i++) {
				tradeStr[i] = tradeList.get(i);
			}
			SearchActivity.tradeCodeList = (List<String>) MemoryCache.get("tradeCodeList");
			
			SearchActivity.function2CodeList = (List<String>)MemoryCache.get("function2CodeList");
			
			// Posting the messages defers dialog setup until after onCreate returns; they are
			// handled in order, 1 then 2.
			handler.sendEmptyMessage(1);
			handler.sendEmptyMessage(2);
		}else{
			// Cache miss: the trade request is started later from the city callback, not here.
			this.RequestForCityList();
		}
		
		
	}	
	
	
	/**
	 * 网络请求
	 */
	
	
	/**
	 * 请求城市列表 
	 */
	private void RequestForCityList(){
		// New lists so a repeat request does not append to earlier entries; lists already stored
		// in MemoryCache stay as they were.
		cityList = new ArrayList<String>();
		cityCodeList = new ArrayList<String>();
		connectReq.CityReq(SearchActivity.this, this.CallbackForCityList);
	}
	/**
	 * 请求城市列表回调 
	 */	
	private HttpCallback CallbackForCityList = new HttpCallback() {
		@Override
		public void onResult(Object obj) {
			ModelResult result = (ModelResult) obj;
			// On a null or failed result no names are added and no message 1 is sent, so the area
			// button gets no click listener.
			if (result != null && result.isSuccess()) {
				List<BaseVO> list = result.getList();
				// Two fixed entries come first, "nearby" with code "0000" and "manual" with code
				// "0000000", so server cities start at index 2; the first city returned is shown
				// third and its code is cityCodeList.get(2).
				cityList.add(getResources().getString(R.string.search_nearby));
				cityCodeList.add("0000");
				cityList.add(getResources().getString(R.string.search_manual));
				cityCodeList.add("0000000");
				for (BaseVO base : list) {
					 CityVO vo =(CityVO)base;
					 cityList.add(vo.getAreaName());
					 cityCodeList.add(vo.getAreaCode());
				}
				cityStr = new String[cityList.size()];
				for (int i = 0; i < cityList.size(); i++) {
					cityStr[i] = cityList.get(i);					
				}
				MemoryCache.put("cityList", cityList);
				MemoryCache.put("cityCodeList", cityCodeList);
				handler.sendEmptyMessage(1);
			}
			// Runs after success or failure, so the trade list still loads when the city request
			// fails.
			RequestForTradeList();
		} 
	}; 
	
	
	
	/**
	 * 请求行业列表 
	 */
	private void RequestForTradeList(){

		tradeList = new ArrayList<String>();
		tradeCodeList = new ArrayList<String>();
		connectReq.IndustryReq(SearchActivity.this, this.CallbackForTradeList);		
	}
	/**
	 * 请求行业列表回调
	 */	
	private HttpCallback CallbackForTradeList = new HttpCallback() {
		@Override
		public void onResult(Object obj) {
			ModelResult result = (ModelResult) obj;
			if (result != null && result.isSuccess()) {
				List<BaseVO> list = result.getList();				
				for (BaseVO base : list) {
					IndustryVO vo =(IndustryVO)base;
					tradeList.add(vo.getIndustryName());
					tradeCodeList.add(vo.getIndustryCode());
				}
				tradeStr = new String[tradeList.size()];
				for (int i = 0; i < tradeList.size(); i++) {
					tradeStr[i] = tradeList.get(i);
				}
				MemoryCache.put("tradeList", tradeList);
				MemoryCache.put("tradeCodeList", tradeCodeList);
			}
			// Sent whether or not the request succeeded, so the trade, function-one and date
			// dialogs are built either way.
			handler.sendEmptyMessage(2);
			if (progress!=null) {
				progress.dismiss();
			}
			
		}
	};
	
	/**
	 * 请求职能选项2的列表 
	 */
	private void RequestForFunction2(){	
		// New lists for each function-one choice; the request is filtered by functionCode, which
		// the function-one dialog sets before calling this.
		function2List = new ArrayList<String>();
		function2CodeList = new ArrayList<String>();	
		connectReq.PositionSortReq(SearchActivity.this, this.CallBackForFunction2, this.functionCode);
	}
	/**
	 * 请求职能选项2的列表回调
	 */
	private HttpCallback CallBackForFunction2 = new HttpCallback() {
		@Override
		public void onResult(Object obj) {
			ModelResult result = (ModelResult) obj;
			if (result != null && result.isSuccess()) {
				List<BaseVO> list = result.getList();		
				for (BaseVO base : list) {
					PositionSortVO vo = (PositionSortVO) base;
					function2List.add(vo.getTitleName());
					function2CodeList.add(vo.getTitleCode());
				}
				// An empty result keeps the current function-two text and code and sends no
				// message 3.
				if (function2List.size()!=0) {
					function2Str = new String[function2List.size()];
					for (int i = 0; i < function2List.size(); i++) {
						function2Str[i] = function2List.get(i);
					}					
					// Preselects the first entry, so a search made without opening the
					// function-two dialog still sends a code.
					function2.setText(function2Str[0]);
					function2Code = function2CodeList.get(0);
					MemoryCache.put("function2CodeList", function2CodeList);
					// Rebuilds dialog2 from the new function2Str on every function-one choice that
					// returns options.
					handler.sendEmptyMessage(3);
				}				
			}
			if (progress!=null) {
				progress.dismiss();
			}
		}
	}; 
	
	
	/**
	 * 按钮初始化 
	 */
	private void initBtn() {
		search = (Button) findViewById(R.id.search);
		search.setBackgroundResource(R.drawable.search_activity_search_btn_bg);
		cancel = (Button) findViewById(R.id.cancel);
		cancel.setBackgroundResource(R.drawable.search_activity_cancel_btn_bg);

		jobKey = (ImageView) findViewById(R.id.jobKey);
		companyKey = (ImageView) findViewById(R.id.companyKey);

		jobKeyLayout = (LinearLayout) findViewById(R.id.jobKeyLayout);
		companyKeyLayout = (LinearLayout) findViewById(R.id.companyKeyLayout);
		
		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Read when the button is pressed, trimmed, so text typed after the last edit
				// event is included.
				keyWord = keyWordEditText.getText().toString().trim();
				
				Intent it =new Intent(SearchActivity.this,JobMapActivity.class);
				it.putExtra("SearchType", keyWordSelect);
				it.putExtra("Keyword", keyWord);
				it.putExtra("City", cityCode);
				it.putExtra("Trade", tradeCode);
				it.putExtra("Function", functionCode);
				it.putExtra("Function2", function2Code);
				it.putExtra("Date", dateStr);
				it.putExtra("page", page);
				it.putExtra("Flag","SearchActivity");
				// Coordinates are cast from the "x" and "y" cache entries and are null when those
				// entries are absent.
				it.putExtra("X", (String)MemoryCache.get("x"));
				it.putExtra("Y", (String)MemoryCache.get("y"));
				MemoryCache.put("search", "search");
				MemoryCache.put("From_Search", "From_Search");
				 startActivity(it);
				 UMLog.i("liaoww", MemoryCache.get("x")+"");

			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				// Called right after finish so the exit uses the slide animation instead of the
				// default one.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		jobKeyLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				jobKey.setBackgroundResource(R.drawable.search_select_btn_press_down);
				companyKey.setBackgroundResource(R.drawable.search_select_btn);
				keyWordSelect = "1";
			}
		});

		companyKeyLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				jobKey.setBackgroundResource(R.drawable.search_select_btn);
				companyKey.setBackgroundResource(R.drawable.search_select_btn_press_down);
				keyWordSelect = "2";
			}
		});

	}
	/**
	 * 城市 下拉框初始化  
	 */
	private void initArea() {
		
		// Item 0 is shown as checked, but cityCode stays "" until an item is tapped; tapping index
		// 1 ("manual") sets cityCode to "0000000".
		areaDialog = new android.app.AlertDialog.Builder(SearchActivity.this)
				.setSingleChoiceItems(cityStr, 0, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								area.setText(cityStr[whichButton]);
								cityCode = cityCodeList.get(whichButton);
								if (areaDialog.isShowing()) {
									dialog.dismiss();
								}
							}
						}).create();

		// Only set here, so before message 1 is handled, tapping the area button does nothing.
		area.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				areaDialog.show();		
				
			}
		});
		
	

	}
	/**
	 * 行业 下拉框初始化  
	 */
	private void initTradeType() {
		
		// Same pattern as the area dialog: tradeStr and tradeCodeList are read by the same index,
		// and tradeCode stays "" until a tap.
		tradeDialog = new android.app.AlertDialog.Builder(SearchActivity.this)
				.setSingleChoiceItems(tradeStr, 0, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								trade.setText(tradeStr[whichButton]);
								tradeCode = tradeCodeList.get(whichButton);
								if (tradeDialog.isShowing()) {
									dialog.dismiss();
								}
							}
						}).create();

		trade.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {			
				tradeDialog.show();
				
			}
		});
		
	}
	/**
	 * 职能选项一 下拉框初始化
	 */
	private void initFunction1() {
	
		// function1List and functionCodeList are indexed together, so the two resource arrays must
		// be the same length and order.
		function1List = getResources().getStringArray(R.array.function1);	
		functionCodeList = getResources().getStringArray(R.array.function2Code);		
		
		dialog1 = new android.app.AlertDialog.Builder(SearchActivity.this)
				.setSingleChoiceItems(function1List, 0, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								function1.setText(function1List[whichButton]);
								functionCode = functionCodeList[whichButton];
								// Each pick sends a position request; its callback fills the
								// function-two lists and preselects their first entry.
								RequestForFunction2();
								if (dialog1.isShowing()) {
									dialog.dismiss();
								}
							}
						}).create();

		function1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					dialog1.show();
			
			}
		});
		
	}
	/**
	 * 职能选项二 下拉框初始化
	 */
	private void initFunction2() {
		
		// Built only from message 3, which is sent only after function2Str has at least one entry.
		dialog2 = new android.app.AlertDialog.Builder(SearchActivity.this)
				.setSingleChoiceItems(function2Str, 0, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								function2.setText(function2Str[whichButton]);
								// The code is read only when the code list has entries, so an
								// empty list keeps the previous function2Code.
								if (function2CodeList.size()!=0) {
									function2Code = function2CodeList.get(whichButton);
								}
								
								
								if (dialog2.isShowing()) {
									dialog.dismiss();
								}
							}
						}).create();

		function2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {					
				dialog2.show();
					
				
			}
		});
		
	}
	
	/**
	 * Date labels come from R.array.date and the codes sent as Date come from R.array.dateCode,
	 * matched by index.
	 */
	private void initDate() {
		
		dateList = getResources().getStringArray(R.array.date);
	    dateCodeList = getResources().getStringArray(R.array.dateCode);
		
		DateDialog = new AlertDialog.Builder(this)
				.setSingleChoiceItems(dateList, 0, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								date.setText(dateList[whichButton]);
								
								// dateStr holds a code rather than the label shown on the button.
								dateStr = dateCodeList[whichButton];
								
								if (DateDialog.isShowing()) {
									dialog.dismiss();
								}
							}
						}).create();

		date.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				DateDialog.show();				
			}
		});	
		
	}
	
	/**
	 * Created with the default constructor in the activity, so it uses the main thread's looper
	 * and the dialog setup runs on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {			
			// Messages 1 and 2 can arrive again with a new list, and each arrival replaces the
			// dialog and its click listener.
			switch (msg.what) {
			case 1:							
				initArea(); // 地区
								break;
			case 2:
				initTradeType(); // 行业
				initFunction1(); // 职能一
				initDate();
				break;
			case 3:
				initFunction2(); // 职能二
				break;

			}
		};
	};
	
	
	/**
	 * Back finishes with the slide animation; false is returned for every key, including back, so
	 * the event is reported as unhandled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}

		return false;
	}

	
/**
 * Moves this activity's window by fixed pixel offsets for three screen sizes and leaves it in
 * place on any other size.
 */
private void ChangeDialogOffset() {
		
		// 获取屏幕像素
		int[] size = UmApplication.getScreenSize();
		// The first two entries of getScreenSize are taken as width and height.
		int screenWidth = size[0];
		int screenHeight = size[1];
		
        // 设置Dialog
		if ((screenWidth >= 480) && (screenHeight >= 800)) {
			UMLog.i("liaoww", "800");
			WindowManager.LayoutParams wl = this.getWindow().getAttributes();
			// 左右偏移 负值往左移;  正值往右移;
			// 上下偏移 负值往上移;  正值往下移;
			wl.x = -10;
			wl.y = -7;
			this.getWindow().setAttributes(wl);
		}else if ((screenWidth == 320) && (screenHeight == 480)) {
			UMLog.i("liaoww", "480");
			WindowManager.LayoutParams wl = this.getWindow().getAttributes();
			wl.x = -10;
			// Same horizontal shift as the other branches, but a smaller upward shift.
			wl.y = -4;
			this.getWindow().setAttributes(wl);
		}else if ((screenWidth == 240) && (screenHeight == 320)) {
			UMLog.i("liaoww", "320");
			WindowManager.LayoutParams wl = this.getWindow().getAttributes();
			wl.x = -10;
			wl.y = -7;
			this.getWindow().setAttributes(wl);
		}
		
}
	
	
	
}
