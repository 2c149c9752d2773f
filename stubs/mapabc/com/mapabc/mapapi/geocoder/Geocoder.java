/*
 * Stand-in for the map SDK's Geocoder (com.mapabc.mapapi, served by no registry): the reverse
 * geocoding is done small, the nearest city of a short table of the cities the app lists.
 */
package com.mapabc.mapapi.geocoder;

import android.content.Context;
import android.location.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Geocoder {

	private static final Object[][] CITIES = {
			{ "南京市", 32.0603, 118.7969 }, { "无锡市", 31.4912, 120.3119 }, { "徐州市", 34.2044, 117.2859 },
			{ "常州市", 31.8107, 119.9741 }, { "苏州市", 31.2990, 120.5853 }, { "南通市", 31.9802, 120.8943 },
			{ "连云港市", 34.5967, 119.2216 }, { "淮安市", 33.6104, 119.0153 }, { "盐城市", 33.3477, 120.1633 },
			{ "扬州市", 32.3942, 119.4129 }, { "镇江市", 32.1877, 119.4250 }, { "泰州市", 32.4555, 119.9229 },
			{ "宿迁市", 33.9631, 118.2752 }, { "北京市", 39.9042, 116.4074 } };

	public Geocoder(Context context, String key) {
	}

	public List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		Object[] nearest = CITIES[0];
		for (Object[] city : CITIES) {
			if (distance(city, latitude, longitude) < distance(nearest, latitude, longitude)) {
				nearest = city;
			}
		}
		Address address = new Address(Locale.CHINA);
		address.setLocality((String) nearest[0]);
		address.setLatitude((Double) nearest[1]);
		address.setLongitude((Double) nearest[2]);
		List<Address> result = new ArrayList<Address>();
		if (maxResults > 0) {
			result.add(address);
		}
		return result;
	}

	private static double distance(Object[] city, double latitude, double longitude) {
		double dLat = (Double) city[1] - latitude;
		double dLon = ((Double) city[2] - longitude) * Math.cos(Math.toRadians(latitude));
		return dLat * dLat + dLon * dLon;
	}
}
