/*
 * Decodes Base64 bytes with Android's built-in decoder using its default flags.
 */
package com.js12580.core.util;

/**
 * Base64 解码
 */
public class Base64 {

	public static byte[] decode(byte[] data) {
		return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
	}
}
