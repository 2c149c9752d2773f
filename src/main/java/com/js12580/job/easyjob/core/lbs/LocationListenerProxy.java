/*
 * Registers one listener with every currently enabled provider of the given location manager, and
 * later removes it from all of them.
 */
package com.js12580.job.easyjob.core.lbs;

import android.location.LocationListener;

import com.mapabc.mapapi.location.LocationManagerProxy;

/**
 * 向所有可用的定位方式注册监听
 */
public class LocationListenerProxy {

	private LocationManagerProxy mLocationManager;
	private LocationListener mListener;

	public LocationListenerProxy(LocationManagerProxy locationManager) {
		mLocationManager = locationManager;
	}

	public boolean startListening(LocationListener listener, long minTime, float minDistance) {
		mListener = listener;
		boolean result = false;
		for (String provider : mLocationManager.getProviders(true)) {
			mLocationManager.requestLocationUpdates(provider, minTime, minDistance, listener);
			result = true;
		}
		// False means no provider was enabled, so no updates will arrive.
		return result;
	}

	public void stopListening() {
		if (mListener != null) {
			mLocationManager.removeUpdates(mListener);
		}
		// Clearing the listener makes a second stopListening call do nothing.
		mListener = null;
	}
}
