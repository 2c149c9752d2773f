/*
 * Keeps downloaded images in a size-bounded memory cache whose state lives in static fields, so
 * every instance shares it. load hands a cached image straight to the ImageManager, or queues an
 * HTTP request whose callback stores the bytes through put and then hands them over. When a new
 * image would push the total to the limit, the cache first keeps only entries stored or read
 * within the age window and then evicts from the tail of the key list, where the oldest insertions
 * sit.
 */
package com.js12580.core.persistent;

import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.HttpReqImg;
import com.js12580.core.network.HttpService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ImageCache {

	private static ImageCache cache;

	/**
	 * Limit in the units of ImageBean.getSize; a single image of this size or more is never
	 * stored.
	 */
	private static long MAX_SIZE = 10000;

	private static long USE_SIZE = 0;

	private static long CURRENT_SIZE = 0;

	/**
	 * Age window in milliseconds, compared with Date.getTime values: 300000 ms is five minutes.
	 */
	private static long SCOPE = 300000;

	/**
	 * Newest key first, since put inserts at index 0.
	 */
	private static List<String> UM_KEYS = new ArrayList<String>();

	private static HashMap<String, ImageBean> UM_CACHE = new HashMap<String, ImageBean>();

	private static final int UM_STRATEGY = 3;

	private ImageCache() {
	}

	public static ImageCache getInstance() {
		if (cache == null) {
			cache = new ImageCache();
		}
		return cache;
	}

	public void cleanup() {
		UM_CACHE = new HashMap<String, ImageBean>();
	}

	private synchronized void put(ImageBean bean) {
		CURRENT_SIZE = bean.getSize();
		if (filterCache()) {
			UM_CACHE.put(bean.getUrl(), bean);
			UM_KEYS.add(0, bean.getUrl());
			USE_SIZE += CURRENT_SIZE;
		}
	}

	private boolean filterCache() {
		boolean flag = true;
		if (CURRENT_SIZE >= MAX_SIZE) {
			flag = false;
		} else if (USE_SIZE + CURRENT_SIZE >= MAX_SIZE) {
			// Zeroed so that strategy1 can add back the sizes of the entries it keeps.
			USE_SIZE = 0;
			switch (UM_STRATEGY) {
			case 1:
				strategy1();
				break;
			case 2:
				strategy2();
				break;
			case 3:
				strategy1();
				strategy2();
				break;
			}
		}
		return flag;
	}

	private void strategy2() {
		if (USE_SIZE + CURRENT_SIZE >= MAX_SIZE && UM_KEYS.size() > 0) {
			int index = UM_KEYS.size() - 1;
			ImageBean umbit = UM_CACHE.get(UM_KEYS.get(index));
			if (umbit != null) {
				USE_SIZE -= umbit.getSize();
				UM_KEYS.remove(index);
				UM_CACHE.remove(umbit.getUrl());
				// Recurses one eviction per call until the image fits, the list empties or a tail
				// key has no entry.
				strategy2();
			}
		}
	}

	private void strategy1() {
		long currentTime = new Date().getTime();
		HashMap<String, ImageBean> newCache = new HashMap<String, ImageBean>();
		List<String> newKeys = new ArrayList<String>();

		for (String key : UM_KEYS) {
			ImageBean umbit = UM_CACHE.get(key);
			if (umbit != null && currentTime - umbit.getLastModified() < SCOPE) {
				USE_SIZE += umbit.getSize();
				newCache.put(key, umbit);
				newKeys.add(key);
			}

		}
		UM_KEYS = newKeys;
		UM_CACHE = newCache;
	}

	public ImageBean get(String url) {
		ImageBean umbit = UM_CACHE.get(url);
		if (umbit != null) {
			// Reading refreshes the timestamp, so strategy1 keeps recently viewed images.
			umbit.setLastModified(new Date().getTime());
		}
		return umbit;
	}

	public boolean load(String url, ImageManager imgManager) {
		// True means the image was delivered synchronously; false means a request was queued and
		// delivery happens later in the callback, and only if bytes come back.
		boolean modal = true;
		ImageBean umbit = get(url);
		if (umbit == null) {
			modal = false;
			HttpReqImg imgreq = new HttpReqImg(url, new ImgCallBack(url,
					imgManager));
			HttpService.getInstance().addNormalReq(imgreq);
		} else {
			imgManager.startTrans(umbit);
		}
		return modal;
	}

	private class ImgCallBack implements HttpCallback {

		private ImageManager imgManager;

		private String url;

		public ImgCallBack(String url, ImageManager imgManager) {
			this.url = url;
			this.imgManager = imgManager;
		}

		@Override
		public void onResult(Object object) {
			byte[] bytes = (byte[]) object;
			if (bytes != null) {
				ImageBean bean = new ImageBean(url, bytes, new Date().getTime());
				put(bean);
				imgManager.startTrans(bean);
			}
		}

	}

}
