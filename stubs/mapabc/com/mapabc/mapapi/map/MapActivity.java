/*
 * Stand-in for the map SDK's MapActivity (com.mapabc.mapapi, served by no registry): a plain
 * Activity. The SDK's renderer is not rebuilt.
 */
package com.mapabc.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity {

	// The map mode only concerns the renderer, which is not rebuilt.
	public void setMapMode(int mode) {
	}
}
