/*
 * Supplies a Gallery with one centered blue label for each string resource id in Citys. getView
 * makes a new TextView when no recycled view is passed and sizes it from the screen size the
 * application reports. It then applies text style and the position's string on both paths. getItem
 * and getItemId return the position, not the resource id.
 */
package com.js12580.job.easyjob.view.information;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.js12580.core.base.UmApplication;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private int[] Citys;

	public ImageAdapter(Context context, int[] Citys) {
		mContext = context;
		this.Citys = Citys;
	}

	public int getCount() {
		return Citys.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = null;
		if (convertView == null) {
			tv = new TextView(mContext);

			int[] res = UmApplication.getScreenSize();
			int width = res[0];
			int height = res[1];

			// Screens of at least 480x800 get 67x48, exactly 320x480 gets 45x32, and every other
			// size, 240x320 included, gets 34x24.
			if (width >= 480 && height >= 800) {
				tv.setLayoutParams(new Gallery.LayoutParams(67, 48));
			} else if (width == 320 && height == 480) {
				tv.setLayoutParams(new Gallery.LayoutParams(45, 32));
			} else if (width == 240 && height == 320) {
				tv.setLayoutParams(new Gallery.LayoutParams(34, 24));
			} else {
				tv.setLayoutParams(new Gallery.LayoutParams(34, 24));
			}
			tv.setGravity(Gravity.CENTER);
		} else {
			tv = (TextView) convertView;
		}
	
		// Style and text are set outside the branch, so a recycled label is restyled and refilled
		// for its new position.
		tv.setSingleLine();
		tv.setTextColor(Color.BLUE);
		tv.setTextSize(12);
		tv.setText(mContext.getResources().getString(Citys[position]));
		return tv;
	}
}
