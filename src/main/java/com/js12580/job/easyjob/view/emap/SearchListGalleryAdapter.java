/*
 * Adapter for a Gallery of page numbers. Each position shows the Integer at that index of the
 * given list, and an item's id is just its position.
 */
package com.js12580.job.easyjob.view.emap;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import java.util.List;

/**
 * 页码选择条: 每一项是显示页码的 TextView
 */
public class SearchListGalleryAdapter extends BaseAdapter {

	private Context context;
	private List<Integer> pages;

	public SearchListGalleryAdapter(Context context, List<Integer> pages) {
		this.context = context;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object getItem(int position) {
		return pages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built on every call and convertView is not reused.
		TextView text = new TextView(context);
		text.setText(String.valueOf(pages.get(position)));
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.BLACK);
		// Items are 60 pixels wide, since Gallery.LayoutParams takes raw pixels, and they fill the
		// gallery's height.
		text.setLayoutParams(new Gallery.LayoutParams(60, ViewGroup.LayoutParams.MATCH_PARENT));
		return text;
	}
}
