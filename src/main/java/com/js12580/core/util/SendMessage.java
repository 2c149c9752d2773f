/*
 * Two integer codes, 0 and 1, for the SMS and MMS coupon messages.
 */
package com.js12580.core.util;

public  class SendMessage {
	
	/** 发送
	 * 短信 */
	public static final int MESSAGE_COUPON_SMS = 0;
	/** 彩信 */
	public static final int MESSAGE_COUPON_MMS = 1;
	
}
