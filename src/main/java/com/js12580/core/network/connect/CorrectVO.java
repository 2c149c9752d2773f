/*
 * Holds the error code and error text returned for a correction request, read through two getters.
 */
package com.js12580.core.network.connect;

import com.js12580.core.base.BaseVO;

/**
 * 纠偏结果
 */
public class CorrectVO extends BaseVO {

	private String ErrorCode;
	private String Error;

	public String getErrorCode() {
		return ErrorCode;
	}

	public String getError() {
		return Error;
	}
}
