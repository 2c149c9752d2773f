/*
 * Stand-in for the map SDK's MyLocationOverlay (com.mapabc.mapapi, served by no registry): hands
 * on to Android's LocationManager for the device's fixes; nothing is drawn.
 */
package com.mapabc.mapapi.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.mapabc.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MyLocationOverlay extends Overlay implements LocationListener {

	private final LocationManager manager;
	private final List<Runnable> firstFix = new ArrayList<Runnable>();
	private Location location;

	public MyLocationOverlay(Context context, MapView mapView) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	// 开始接收定位; 已有的最近一次定位立即作为首次定位
	public boolean enableMyLocation() {
		List<String> providers = manager.getProviders(true);
		for (String provider : providers) {
			manager.requestLocationUpdates(provider, 1000L, 10.0F, this, Looper.getMainLooper());
		}
		for (String provider : providers) {
			Location last = manager.getLastKnownLocation(provider);
			if (last != null) {
				onLocationChanged(last);
				break;
			}
		}
		return !providers.isEmpty();
	}

	public void disableMyLocation() {
		manager.removeUpdates(this);
	}

	public boolean runOnFirstFix(Runnable runnable) {
		if (location != null) {
			new Thread(runnable).start();
			return true;
		}
		firstFix.add(runnable);
		return false;
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
		for (Runnable runnable : firstFix) {
			new Thread(runnable).start();
		}
		firstFix.clear();
	}

	public GeoPoint getMyLocation() {
		if (location == null) {
			return null;
		}
		return new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
	}
}
