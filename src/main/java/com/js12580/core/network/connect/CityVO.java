/*
 * City list entry with an area code and area name; PageVO handles the list-level paging.
 */
package com.js12580.core.network.connect;

/**
 * 城市列表
 */
public class CityVO extends PageVO {

	private String AreaCode;
	private String AreaName;

	public String getAreaCode() {
		return AreaCode;
	}

	public String getAreaName() {
		return AreaName;
	}
}
