/*
 * Stand-in for the map SDK's PoiOverlay (com.mapabc.mapapi, served by no registry): keeps its
 * points; a tap on a marker or showPopupWindow(i) runs onTap, which adds the popup view that
 * getPopupView and getLayoutParam give to the MapView, where it can be clicked.
 */
package com.mapabc.mapapi.map;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mapabc.mapapi.core.PoiItem;

import java.util.List;

public class PoiOverlay extends ItemizedOverlay<PoiItem> {

	private final Drawable marker;
	private final List<PoiItem> items;
	private MapView mapView;
	private View popup;

	public PoiOverlay(Drawable defaultMarker, List<PoiItem> items) {
		super(defaultMarker);
		this.marker = defaultMarker;
		this.items = items;
	}

	public void addToMap(MapView mapView) {
		this.mapView = mapView;
		mapView.getOverlays().add(this);
	}

	public void removeFromMap() {
		closePopupWindow();
		if (mapView != null) {
			mapView.getOverlays().remove(this);
		}
	}

	public boolean showPopupWindow(int index) {
		return onTap(index);
	}

	private void closePopupWindow() {
		if (popup != null && mapView != null) {
			mapView.removeView(popup);
		}
		popup = null;
	}

	@Override
	protected boolean onTap(int index) {
		closePopupWindow();
		popup = getPopupView(items.get(index));
		Drawable background = getPopupBackground();
		if (background != null) {
			popup.setBackground(background);
		}
		mapView.addView(popup, getLayoutParam(index));
		return true;
	}

	// 点中某个标记时显示它的弹出框
	@Override
	public boolean onTouchEvent(MotionEvent event, MapView view) {
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return false;
		}
		int half = Math.max(marker.getIntrinsicWidth(), marker.getIntrinsicHeight()) / 2;
		for (int i = 0; i < items.size(); i++) {
			Point p = view.getProjection().toPixels(items.get(i).getPoint(), null);
			if (Math.abs(p.x - event.getX()) <= half && Math.abs(p.y - half - event.getY()) <= half) {
				return onTap(i);
			}
		}
		return false;
	}

	protected Drawable getPopupBackground() {
		return null;
	}

	protected View getPopupView(PoiItem item) {
		TextView view = new TextView(mapView.getContext());
		view.setText(item.getTitle());
		return view;
	}

	protected MapView.LayoutParams getLayoutParam(int index) {
		return new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
				items.get(index).getPoint(), 0, 0, MapView.LayoutParams.BOTTOM_CENTER);
	}

	protected Drawable getPopupMarker(PoiItem item) {
		return marker;
	}

	@Override
	protected PoiItem createItem(int index) {
		return items.get(index);
	}

	@Override
	public int size() {
		return items.size();
	}
}
