/*
 * A splash screen that prepares app state while the logo shows. On first run it stores a random
 * dashless UUID as user_id and marks init, then sends an initialize request and an update check,
 * each answered by its own callback. While resumed, it listens for location and geocodes each fix
 * into MemoryCache. A message to handler starts a thread that waits 2 seconds and, unless
 * MemoryCache holds the NetWor marker, calls time. time waits 2 more seconds and opens Main,
 * passing the update fields as extras.
 */
package com.js12580.easyjob.view.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.ConnectReq;
import com.js12580.core.network.connect.InitializeVO;
import com.js12580.core.network.connect.UpdateVO;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.core.util.UMLog;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.lbs.LocationListenerProxy;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.view.main.Main;
import com.mapabc.mapapi.geocoder.Geocoder;
import com.mapabc.mapapi.location.LocationManagerProxy;

import java.util.List;
import java.util.UUID;

public class LogoACT extends BaseActivity implements LocationListener {

	private LocationManagerProxy locationManager = null;
	private LocationListenerProxy mLocationListener = null;
	private String cityCode = "10000000";
	/**
	 * NetWor is both the MemoryCache key and the expected value. The handler skips navigation only
	 * when the entry it removes equals this string.
	 */
	private String NetWor = "NetWor";

	private Geocoder coder;
	private List<Address> address;
	private String  cityName;
	private AlertDialog.Builder builder;
	private LayoutInflater inflater;
	String url;
	String version;
	String size;
	SharePersistent share = SharePersistent.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(this, savedInstanceState);
		setContentView(R.layout.um_logo_actiity);
		cityName = getResources().getString(R.string.cityName_beijing);
		
		coder = new Geocoder(this, getResources().getString(R.string.maps_api_key));
		
		
		if("".equals(share.get(LogoACT.this, "city_id"))){
			MemoryCache.put("bool", "bool");
		}
		
		if("".equals(share.get(LogoACT.this, "init"))){
			
			UUID uuid = UUID.randomUUID();
			// A 36-character UUID string loses its four hyphens here, giving 32 hex characters.
			share.put(LogoACT.this, "user_id", uuid.toString().replace("-", ""));
			// Writing init means this block runs only while that preference is still empty, which
			// is the first launch.
			share.put(LogoACT.this, "init", "init");
		}
		// 注册终端, 服务器返回的 Guid 由 mcCallback 存为 user_id
		new ConnectReq().InitializeReq(mcCallback, LogoACT.this);
		UserModuleReq init = new UserModuleReq();
		init.UpdateReq(LogoACT.this,UpdateCallback);

		Message msg = new Message();
		// Posts an empty message at once. handleMessage runs on the main thread after onCreate
		// returns and starts the timed hand-off.
		handler.sendMessage(msg);

	}

	/**
	 * Location updates are requested no more often than every 1000 ms and for moves of at least 10
	 * metres.
	 */
	private static final long mLocationUpdateMinTime = 1000L;
	private static final float mLocationUpdateMinDistance = 10.0F;

	public boolean enableMyLocation() {
		boolean result = true;
		// A listener is created only when none exists, so a repeated call does not register twice.
		// In that case result stays true.
		if (mLocationListener == null) {
			mLocationListener = new LocationListenerProxy(locationManager);
			result = mLocationListener.startListening(this,mLocationUpdateMinTime, mLocationUpdateMinDistance);
		}
		return result;
	}

	public void disableMyLocation() {
		if (mLocationListener != null) {
			mLocationListener.stopListening();
		}
		// The field is cleared so that the next onResume creates a fresh listener.
		mLocationListener = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		disableMyLocation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The proxy is fetched here, before enableMyLocation hands it to the listener, so the
		// listener never receives the field's initial null.
		locationManager = LocationManagerProxy.getInstance(this,getResources().getString(R.string.maps_api_key));
		enableMyLocation();
		
		UMLog.i("bbb", "kaishi---->" + System.currentTimeMillis());
	}

	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			new Thread() {
				public void run() {
					super.run();
					try {
						Thread.sleep(2000);
						// remove both reads and clears the marker, so it is consulted once. With
						// no marker (null) navigation proceeds, for about 4 seconds in total
						// including the delay inside time.
						Object net = MemoryCache.remove(NetWor);
						if (!NetWor.equals(net)) {
							time();
						} 
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();

		}

	};
	
	HttpCallback mcCallback = new HttpCallback() {
		@Override
		public void onResult(Object object) {
			ModelResult model = (ModelResult) object;
			if (model != null) {
				if (model.isSuccess()) {
					InitializeVO init = (InitializeVO) model.getObj();
					share.put(LogoACT.this, "user_id", init.getGuid());

				}
			}
		}
	};

	private HttpCallback UpdateCallback = new HttpCallback() {
		
		@Override
		public void onResult(Object object) {
			ModelResult model = (ModelResult)object;
			if (model != null) {
				if (model.isSuccess()) {
					UpdateVO update = (UpdateVO) model.getObj();
					// These fields are read later by time on its own thread. If the update reply
					// has not arrived by then, the extras are null.
					url = update.getUrl();
					version = update.getVersion();
					size = update.getFileSize();
				}
			}
		}
	};

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
			try {
				// Asks for a single result. address.get(0) throws on an empty list, and the catch
				// below swallows it, leaving MemoryCache unchanged.
				address = coder.getFromLocation(geoLat, geoLng, 1);
				String addressName = address.get(0).getLocality();
				MemoryCache.put("city_name", addressName);
				// x holds longitude and y holds latitude as strings. For example, latitude 39.9
				// and longitude 116.4 give y "39.9" and x "116.4".
				MemoryCache.put("x",geoLng + ""); 
				MemoryCache.put("y",geoLat + "");
				UMLog.i("bbb", "jieshu---->" + System.currentTimeMillis());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
	
	public void time(){
		new Thread() {
			public void run() {
				super.run();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent();
				intent.setClass(LogoACT.this,Main.class);
				// Main receives url, version and size as string extras, and any of them may be
				// null.
				intent.putExtra("url", url);
				intent.putExtra("version", version);
				intent.putExtra("size", size);
				startActivity(intent); 
				LogoACT.this.finish();
			}
		}.start();
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}

}
