/*
 * Runs a three-step location lookup and reports the outcome to registered observers. request posts
 * wifi and cell data to the Google location endpoint; that callback sends the returned latitude
 * and longitude to the GIS getlatlon action, whose comma-separated reply is stored in lat and lon
 * and passed to getinversegeocoding. The geocoded reply becomes the shared LocationVO, stamped
 * with lat and lon, and observers receive onChanged. An unsuccessful reply or an exception at
 * either GIS step calls onFailed. Every request is queued on HttpService, and each callback queues
 * the next step.
 */
package com.js12580.core.lbs;

import android.content.Context;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.HttpConfig;
import com.js12580.core.network.HttpReqLBS;
import com.js12580.core.network.HttpReqUmg;
import com.js12580.core.network.HttpService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * LocationFace
 */
public class LocationFace {

	/**
	 * Eagerly created singleton; the private constructor keeps it the only instance.
	 */
	private static LocationFace face = new LocationFace();

	private List<LocationObserver> observers = new ArrayList<LocationObserver>();

	private LocationService service = new LocationService();

	/**
	 * Last successful result; null until a full lookup completes, and getLocation returns it
	 * as-is.
	 */
	private LocationVO vo;

	/**
	 * Coordinates from the getlatlon reply, kept so the geocoding callback can stamp them onto the
	 * result.
	 */
	private String lon;

	private String lat;

	private LocationFace() {
	}

	public static LocationFace getInstance() {
		return face;
	}

	public LocationVO getLocation() {
		return vo;
	}

	/**
	 * add location observable
	 * 
	 * @param observer
	 */
	public synchronized void add(LocationObserver observer) {
		// An observer already present by equals is not added again, so each one is notified once
		// per event.
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	/**
	 * notify observable
	 */
	public void notifyObserver() {
		for (LocationObserver observer : observers) {
			observer.onChanged(vo);
		}
	}

	public void notifyFailed() {
		for (LocationObserver observer : observers) {
			observer.onFailed();
		}
	}

	/**
	 * request HttpReqLBS Task
	 * 
	 * @param context
	 */
	public void request(Context context) {

		// Builds the JSON body from nearby wifi and cell towers, then queues a POST whose reply
		// goes to mLbsCallback.
		String param = service.getParam(context);

		HttpReqLBS req = new HttpReqLBS(param, mLbsCallback);

		HttpService.getInstance().addNormalReq(req);
	}

	private HttpCallback mLbsCallback = new HttpCallback() {

		@Override
		public void onResult(Object object) {

			if (null != object) {
				// The reply is the raw body string from HttpReqLBS; location.latitude and
				// location.longitude are read as strings, and any parse error is dropped without
				// notifying observers.
				String result = (String) object;

				try {
					JSONObject obj = new JSONObject(result);

					obj = obj.getJSONObject("location");

					String lat = obj.getString("latitude");
					String lon = obj.getString("longitude");

					getLatLon(lat,lon);
				} catch (Exception e) {
				}

			}
		}
	};
	
	/**
	 * request HttpReqUmg
	 * @param lat
	 * @param lon
	 */
	protected void getLatLon (String lat,String lon) {
		HttpReqUmg gis = new HttpReqUmg(HttpConfig.UMG_URL_GIS, mLatLonCallback, LocationVO.class, BaseVO.TYPE_OBJECT);

		gis.addParam("action", "getlatlon");
		gis.addParam("lat", lat);
		gis.addParam("lon", lon);

		HttpService service = HttpService.getInstance();

		service.addNormalReq(gis);
	}

	private HttpCallback mLatLonCallback = new HttpCallback() {
		
		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			
			try {
				
				if (result != null && result.isSuccess()) {
					String obj = (String) result.getObj();
					
					// A reply such as "32.05,118.78" gives lat "32.05" and lon "118.78"; a reply
					// without a comma throws and ends in notifyFailed.
					String [] objs = obj.split(",");
					
					lat = objs[0]; 
					lon = objs[1];
					getInverseGeocoding (objs[0],objs[1]);
				} else {
					notifyFailed();
				}
			} catch (Exception e) {
				notifyFailed();
			}
		}
	};
	
	/**
	 * request HttpReqUmg
	 * @param lat
	 * @param lon
	 */
	protected void getInverseGeocoding (String lat,String lon) {
		HttpReqUmg gis = new HttpReqUmg(HttpConfig.UMG_URL_GIS, mLocationCallback, LocationVO.class, BaseVO.TYPE_OBJECT);

		gis.addParam("action", "getinversegeocoding");
		gis.addParam("lat", lat);
		gis.addParam("lon", lon);

		HttpService service = HttpService.getInstance();

		service.addNormalReq(gis);
	}
	
	private HttpCallback mLocationCallback = new HttpCallback() {

		@Override
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;

			try {
				if (result != null && result.isSuccess()) {
					// The object arrives as a LocationVO because the request was built with that
					// class and TYPE_OBJECT; the coordinates come from the previous step.
					vo = (LocationVO) result.getObj();
					
					vo.setLat(lat);
					vo.setLon(lon);
					
					notifyObserver();

				} else {
					notifyFailed();
				}
			} catch (Exception e) {
				notifyFailed();
			}

		}
	};

}
