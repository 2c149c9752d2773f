/*
 * Process-wide key-value store held in one static map. Every access is synchronized on the class,
 * so puts, gets and removes from different threads never interleave. Entries stay until removed or
 * until the process ends.
 */
package com.js12580.core.persistent;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内的内存缓存, 各线程共用
 */
public class MemoryCache {

	private static final Map<String, Object> CACHE = new HashMap<String, Object>();

	public static synchronized void put(String key, Object value) {
		CACHE.put(key, value);
	}

	public static synchronized Object get(String key) {
		return CACHE.get(key);
	}

	// 返回被移除的值
	public static synchronized Object remove(String key) {
		return CACHE.remove(key);
	}
}
