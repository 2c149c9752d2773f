/*
 * Date helper whose compare_date tells whether a yyyy-MM-dd date has fully passed.
 */
package com.js12580.job.easyjob.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class Times {

	/**
	 * 日期 (yyyy-MM-dd) 已过时返回该日期, 未过或无法识别时返回 null
	 */
	public static String compare_date(String date) {
		try {
			// Parsing uses the device's default time zone, so a date D counts as passed from 00:00
			// local time on the day after D.
			Date end = new SimpleDateFormat("yyyy-MM-dd").parse(date);
			// 当天结束前都不算过期
			return end.getTime() + 24L * 60 * 60 * 1000 <= System.currentTimeMillis() ? date : null;
		} catch (ParseException e) {
			return null;
		}
	}
}
