/*
 * Job category list entry with a title code and name; paging comes from PageVO.
 */
package com.js12580.core.network.connect;

/**
 * 职位分类列表
 */
public class PositionSortVO extends PageVO {

	private String TitleCode;
	private String TitleName;

	public String getTitleCode() {
		return TitleCode;
	}

	public String getTitleName() {
		return TitleName;
	}
}
