/*
 * Static text helpers: blank checks, mobile-number validation and masking, truncation, byte
 * decoding, discount and time label formatting, joining and splitting lists, whitespace removal
 * and resource lookup. None of them keeps state. Null input is handled only by isEmpty,
 * stringListToString and stringToStringList.
 */
package com.js12580.core.util;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	
	public static boolean isEmpty(String str){
		return str == null || "".equals(str.trim());
	}
	
	public static boolean checkPhone(String phone) {
		// Length is tested on the trimmed text but the pattern on the raw text, so surrounding
		// spaces still fail; a valid number has 11 digits and starts with 13, 15 or 18.
		if (phone.trim().length() != 11) {
			return false;
		} else {
			return phone.matches("^(13|15|18)\\d{9}$");
		}
	}
	
	/**
	 * 
	 * @param s 将要处理字符串
	 * @param num 将要返回字符串长度
	 * @return 返回处理后的字符串
	 */
	public static String stringUtil(String s,int num){
		StringBuffer sb = new StringBuffer();
		// Keeps the first num characters and appends "...", so ("abcdef", 3) gives "abc..."; a num
		// beyond the length throws.
		sb.append(s.substring(0, num));
		sb.append("...");
		return sb.toString();
	}
	
	public static String encryptNick(String userNick){
		if(checkPhone(userNick)){
			// Masks the middle four digits: 13812345678 becomes 1381****678.
			return userNick.substring(0,4) + "****" + userNick.substring(8, userNick.length());
		}
		return userNick;
	}
	
	public static String convertByteArrayToString(byte[] b, String coding) throws UnsupportedEncodingException {
		return new String(b, coding);
	}
	
	public static String convertByteArrayToString(byte[] b) throws UnsupportedEncodingException {
		return convertByteArrayToString(b, "utf-8");
	}
	
	public static String getDiscountText(String discount){
		float disnum = Float.parseFloat(discount);
		return getDiscountText(disnum);
	}
	
	public static String getDiscountText(float f_discount) {
		String discount = "";
		if (f_discount == 0) {
			discount = "";
		} else if (f_discount == 100) {
			discount = "\ufffd\ufffd";
		} else {
			// Values of 10 or more are divided by ten, so 85 gives 8.5 and 7 gives 7.0, each
			// followed by the suffix.
			discount = new StringBuilder().append(f_discount>=10?f_discount/10:f_discount).append("\ufffd\ufffd").toString();
		}
		return discount;
	}
	
	/** 打折机票处显示折扣 */
	public static String getDiscountTextByFlight(String discount) {
		StringBuilder sb = new StringBuilder();
		// A zero discount returns the input text unchanged.
		if (Double.parseDouble(discount) != 0) {
			if (Double.parseDouble(discount) >= 10)
				discount = "\u022b\ufffd\ufffd";
			else
				discount = Double.parseDouble(discount) + "\ufffd\ufffd";
		}
		sb.append(discount);
		return sb.toString();
	}
	
	public static String getTimeDifferent(String discount) {
		StringBuilder sb = new StringBuilder();
		int index = discount.indexOf(":");
		// Splits at the first colon and inserts fixed text after each part; input without a colon
		// is returned as is.
		if (index>=0) {
			sb.append(discount.substring(0, index));
			sb.append("\u0421\u02b1");
			sb.append(discount.substring(index+1, discount.length()));
			sb.append("\ufffd\ufffd\ufffd\ufffd");
			discount = sb.toString();
		}
		return discount;
	}
	public static String getCityName(String cityName){
		int index = cityName.indexOf("\ufffd\ufffd");
		// If the marker is absent, indexOf returns -1 and substring throws.
		return cityName.substring(0, index);
	}
	/**
	 * 
	 * 根据分隔符，把字符串List转换成字符串
	 * @param list
	 * @param splits
	 * @return
	 */
	public static String stringListToString(List<String> list, String splits){
		String ret = "";
		try {
			StringBuilder sb = new StringBuilder();
			int len = list.size();
			for (int i = 0; i < len; i++) {
				sb.append(list.get(i));
				// The separator goes only between elements, so an empty list gives an empty
				// string, and a null list is caught and also gives one.
				if(i < len - 1)
					sb.append(splits);
			}
			ret = sb.toString();
		} catch (Exception e) {
		}
		return ret;
	}
	
	/**
	 * 
	 * 将String类型里面的所有的空格空白换行等去掉
	 * @param str
	 * @return
	 */
	public static String dellNull(String str){
		String dest = "";
		Pattern p = Pattern.compile("\\s*");
		 Matcher m = p.matcher(str);
		 // Every whitespace run, line breaks included, is removed, so " a b" becomes "ab".
		 dest = m.replaceAll("");
		 return dest;
	}
	
	/**
	 * 
	 * 将String类型的空格还原回来
	 * @return
	 */
	public static String addNull(){
		StringBuilder sb = new StringBuilder();
		sb.append("  ");
		sb.append(" ");
		// Always returns three spaces.
		return sb.toString();
	}
	
	/**
	 * 
	 * 将以字符隔开的字符串变为字符串List
	 * @param str
	 * @param spits
	 * @return
	 */
	public static ArrayList<String> stringToStringList(String str,String spits){
		ArrayList<String> list;
		try {
			// split takes a regular expression, so separators such as "." or "|" need escaping,
			// and trailing empty parts are dropped: "a,b,," gives [a, b].
			String[] strArray = str.split(spits);
			list = new ArrayList<String>();
			for (int i = 0; i < strArray.length; i++) {
				list.add(strArray[i]);
			}
		} catch (Exception e) {
			list = new ArrayList<String>();
		}
		return list;
	}
	/**
	 * 
	 * 获取String资源
	 * @return
	 */
	public static String getStringByResId(Context ctx,int res_id){
		return ctx.getResources().getString(res_id);
	}
	
}
