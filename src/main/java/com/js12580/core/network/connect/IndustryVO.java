/*
 * Industry list entry holding a code and a name; PageVO supplies the paging parse for the list.
 */
package com.js12580.core.network.connect;

/**
 * 行业列表
 */
public class IndustryVO extends PageVO {

	private String IndustryCode;
	private String IndustryName;

	public String getIndustryCode() {
		return IndustryCode;
	}

	public String getIndustryName() {
		return IndustryName;
	}
}
