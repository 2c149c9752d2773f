/*
 * One cached image, made of its URL, its raw bytes, and a last-modified time that can be changed
 * after creation.
 */
package com.js12580.core.persistent;

/**
 * ImageCache 中的一张图片
 */
public class ImageBean {

	private String url;
	private byte[] bytes;
	private long lastModified;

	public ImageBean(String url, byte[] bytes, long lastModified) {
		this.url = url;
		this.bytes = bytes;
		this.lastModified = lastModified;
	}

	public String getUrl() {
		return url;
	}

	public byte[] getBytes() {
		return bytes;
	}

	/**
	 * Counts bytes, not pixels, and needs a non-null array.
	 */
	public long getSize() {
		return bytes.length;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}
}
