/*
 * Stand-in for the map SDK's PoiItem (com.mapabc.mapapi, served by no registry): a point of
 * interest with the type code and phone fields the app uses to carry its ids.
 */
package com.mapabc.mapapi.core;

public class PoiItem extends OverlayItem {

	private String typeCode;
	private String tel;

	public PoiItem(String id, GeoPoint point, String title, String snippet) {
		super(point, title, snippet);
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
