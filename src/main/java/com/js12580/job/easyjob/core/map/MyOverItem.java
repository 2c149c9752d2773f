/*
 * Itemized map overlay backed by its own item list. Each add or remove calls populate, so the
 * overlay rebuilds its items through createItem and size.
 */
package com.js12580.job.easyjob.core.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.mapabc.mapapi.core.OverlayItem;
import com.mapabc.mapapi.map.ItemizedOverlay;
import com.mapabc.mapapi.map.MapController;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按选中的点的标记
 */
public class MyOverItem extends ItemizedOverlay<OverlayItem> {

	private List<OverlayItem> items = new ArrayList<OverlayItem>();

	public MyOverItem(Drawable marker, Context context, MapController controller) {
		super(marker);
	}

	public void addOverlay(OverlayItem item) {
		items.add(item);
		populate();
	}

	public void removeOverlay(int index) {
		// The index must be in range, otherwise the list throws IndexOutOfBoundsException before
		// populate runs.
		items.remove(index);
		populate();
	}

	@Override
	protected OverlayItem createItem(int index) {
		return items.get(index);
	}

	@Override
	public int size() {
		return items.size();
	}
}
