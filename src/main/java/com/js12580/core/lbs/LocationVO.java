/*
 * Value object for a located position, holding latitude and longitude as strings.
 */
package com.js12580.core.lbs;

import com.js12580.core.base.BaseVO;

/**
 * 定位结果
 */
public class LocationVO extends BaseVO {

	private String lat;
	private String lon;

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}
}
