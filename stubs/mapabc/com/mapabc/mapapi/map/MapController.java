/*
 * Stand-in for the map SDK's MapController (com.mapabc.mapapi, served by no registry): keeps the
 * map's centre and zoom; nothing is drawn.
 */
package com.mapabc.mapapi.map;

import com.mapabc.mapapi.core.GeoPoint;

public class MapController {

	private GeoPoint center;
	private int zoom;

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public void animateTo(GeoPoint point) {
		if (point != null) {
			center = point;
		}
	}

	public int setZoom(int level) {
		zoom = level;
		return zoom;
	}

	GeoPoint getCenter() {
		return center;
	}

	int getZoom() {
		return zoom;
	}
}
