/*
 * Shows one place, passed in through the launching intent, as a marker on a map, with a title bar
 * and a bottom tool bar for moving to other screens. onCreate builds the layout, sets zoom level
 * 12, wires both bars and then calls initMap. initMap copies the intent extras into fields and
 * posts message 1000 to the handler. The handler turns those fields into a point, centres the map
 * on it, swaps in a new marker overlay and opens its popup.
 */
package com.js12580.job.easyjob.view.smap;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.easyjob.view.user.UserACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.map.MarkPoiOverlay;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.mapabc.mapapi.core.GeoPoint;
import com.mapabc.mapapi.core.PoiItem;
import com.mapabc.mapapi.map.MapController;
import com.mapabc.mapapi.map.MapView;
import com.mapabc.mapapi.map.PoiOverlay;

import java.util.ArrayList;
import java.util.List;

public class ENetMapActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setMapMode(1);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.um_net_map);
		// The map view must be found before initMap runs, since the handler draws into it.
		mMapView =(MapView)findViewById(R.id.geocode_MapView);
		mMapController = mMapView.getController();
		mMapController.setZoom(12);
		initToolBar();
		initTitleBar();
		initMap();
		
	}
	
	private MapController mMapController;
	private TitleBar titlebar;
	private ToolBar toolBar;
	private TextView cityName;
	private ImageButton btnBack;
	private ImageButton btnFavourite;
	private PoiOverlay poiOverlay;
	private String servname;
	private String address;
	private String x;
	private String y;
	private GeoPoint point;
	private MapView mMapView;
	/**
	 * Created on the main thread with the activity, so posted messages run on the UI thread after
	 * onCreate returns.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 1000: show the location passed in the intent as a marker
			if (msg.what == 1000) {
				List<PoiItem> poiItems = new ArrayList<PoiItem>();

				// GeoPoint takes latitude first, so y is latitude and x is longitude, both scaled
				// to millionths of a degree; for example y "32.05" becomes 32050000. A missing or
				// non-numeric extra makes parseDouble throw.
				GeoPoint gp = new GeoPoint(
						(int) (Double.parseDouble(y) * 1E6),
						(int) (Double.parseDouble(x) * 1E6));
				// The list holds just this one item, so it is always index 0 below.
				PoiItem poiItem = new PoiItem("1", gp, servname, address);
				poiItems.add(poiItem);
				if (poiItems != null || poiItems.size() > 0) {
					mMapController.animateTo(poiItems.get(0).getPoint());
					// Any earlier overlay is removed first so repeated messages do not stack
					// markers.
					if (poiOverlay != null) {
						poiOverlay.removeFromMap();
					}
					Drawable d1 = getResources().getDrawable(R.drawable.da_marker_red);
					poiOverlay = new MarkPoiOverlay(ENetMapActivity.this,d1,poiItems);
					poiOverlay.addToMap(mMapView);
					// Index 0 opens the popup for the single item added above.
					poiOverlay.showPopupWindow(0);
					mMapView.invalidate();
				}

			}
		}
	};

	private void initToolBar() {
		toolBar = (ToolBar) findViewById(R.id.tool_bar);
		
		// Marks entry 2 as the selected one on the tool bar.
		toolBar.setSelection(2);

		toolBar.setMapOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ENetMapActivity.this,JobMapActivity.class);
				startActivity(intent);
			}
		});

		toolBar.setJobServiceOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ENetMapActivity.this,ServiceMap.class);
				startActivity(intent);
			}
		});
		toolBar.setMemberInfoOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A stored status string containing "0" sends the user to the account screen;
				// anything else sends them to login.
				if (SharePersistent.getInstance().get(ENetMapActivity.this,"STATUE").contains("0")) {
					Intent intent = new Intent(ENetMapActivity.this, UserACT.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(ENetMapActivity.this,LoginACT.class);
					startActivity(intent);
				}
				
			}
		});

		toolBar.setMoreOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ENetMapActivity.this,MoreActivity.class);
				startActivity(intent);
			}
		});

		toolBar.setJobInfoOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ENetMapActivity.this,InformationActivity.class);
				startActivity(intent);
			}

		});
	}

	private void initTitleBar() {
		titlebar = (TitleBar) findViewById(R.id.title_bar);
		titlebar.addCenterSimpleText(getResources().getString(R.string.eNetmap_title), null);
		// Both bar sections are inflated from separate layouts, and their buttons are found inside
		// them before being attached.
		LinearLayout linearLeft = (LinearLayout) View.inflate(getApplicationContext(),R.layout.v_emap_titlebar_left, null);
		LinearLayout linearRight = (LinearLayout) View.inflate(getApplicationContext(), R.layout.v_emap_titlebar_right, null);
		cityName = (TextView) linearRight.findViewById(R.id.cityName);
		// The city name comes from the in-memory cache and is cast to String.
		cityName.setText((String)MemoryCache.get("city_name"));
		btnBack = (ImageButton) linearLeft.findViewById(R.id.back);
		btnFavourite = (ImageButton) linearRight.findViewById(R.id.favourite);
		titlebar.addLeftView(linearLeft);
		titlebar.addRightView(linearRight);


		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back just closes this screen and returns to whatever launched it.
				finish();
			}
		});
		
		btnFavourite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(ENetMapActivity.this, "sdflsfsf", Toast.LENGTH_SHORT).show();
				
			}
		});
	}
	

	private void initMap() {
		// Fields are filled here, before the message is posted, because the handler reads them
		// later instead of getting them in the message.
		servname = getIntent().getStringExtra("servname");
		address = getIntent().getStringExtra("address");
		x = getIntent().getStringExtra("x");
		y = getIntent().getStringExtra("y");
		// Posting rather than drawing directly defers the marker work until after onCreate has
		// finished.
		handler.sendMessage(Message.obtain(handler, 1000));

	}

}
