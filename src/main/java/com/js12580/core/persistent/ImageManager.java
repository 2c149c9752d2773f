/*
 * Connects the image cache to a view: load records the target ImageView and asks the cache for the
 * URL, and startTrans decodes the bytes into a Bitmap, shows it and sends message 1 to the
 * optional Handler.
 */
package com.js12580.core.persistent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

public class ImageManager {

	private ImageCache cache = ImageCache.getInstance();

	private Handler handler;

	private ImageView imageView;

	public void setHandle(Handler handler) {
		this.handler = handler;
	}

	public ImageBean get(String url) {
		return cache.get(url);
	}

	public boolean load(String url, ImageView imageView) {
		// Kept in a field, so a delayed callback draws into whichever view the latest load set.
		this.imageView = imageView;
		return cache.load(url, this);
	}

	protected void startTrans(ImageBean bean) {
		byte[] bytes = bean.getBytes();
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		imageView.setImageBitmap(bitmap);
		if (handler != null) {
			handler.sendEmptyMessage(1);
		}
	}

}
