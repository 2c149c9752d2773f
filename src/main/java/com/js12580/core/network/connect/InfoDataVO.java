/*
 * Holds the title and content text of one news item, read through two getters.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;

/**
 * 资讯详细
 */
public class InfoDataVO extends BaseVO {

	private String Title;
	private String Content;

	public String getTitle() {
		return Title;
	}

	public String getContent() {
		return Content;
	}
}
