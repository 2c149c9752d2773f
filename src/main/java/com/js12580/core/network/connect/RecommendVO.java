/*
 * Holds the error code and error text for recommendation and value-added service requests, read
 * through two getters.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;

/**
 * 推荐与增值服务结果
 */
public class RecommendVO extends BaseVO {

	private String ErrorCode;
	private String Error;

	public String getErrorCode() {
		return ErrorCode;
	}

	public String getError() {
		return Error;
	}
}
