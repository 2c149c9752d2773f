/*
 * Stand-in for the map SDK's Overlay (com.mapabc.mapapi, served by no registry): a layer of the
 * map that is handed the map's touch events.
 */
package com.mapabc.mapapi.map;

import android.view.MotionEvent;

public class Overlay {

	public boolean onTouchEvent(MotionEvent event, MapView mapView) {
		return false;
	}
}
