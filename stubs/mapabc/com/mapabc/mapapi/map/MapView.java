/*
 * Stand-in for the map SDK's MapView (com.mapabc.mapapi, served by no registry). The renderer is
 * not rebuilt: this is a plain surface that keeps the overlays, hands them its touch events, and
 * holds the popup views the overlays add, placed at their points around the controller's centre.
 */
package com.mapabc.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mapabc.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	private final MapController controller = new MapController();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final Projection projection = new Projection();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xD8));
		setClickable(true);
		setLongClickable(true);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			if (overlay.onTouchEvent(event, this)) {
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	// 弹出框的底边中点放在其坐标点上, 再按偏移量移动
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			Point p = projection.toPixels(params.point, null);
			int left = p.x + params.x - child.getMeasuredWidth() / 2;
			int top = p.y + params.y - child.getMeasuredHeight();
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	/** Screen pixels to points and back, linear around the centre at the current zoom. */
	public class Projection {

		private double microDegreesPerPixel() {
			return 360e6 / (256 << Math.max(controller.getZoom(), 0));
		}

		public GeoPoint fromPixels(int x, int y) {
			GeoPoint c = center();
			double scale = microDegreesPerPixel();
			return new GeoPoint((int) (c.getLatitudeE6() - (y - getHeight() / 2) * scale),
					(int) (c.getLongitudeE6() + (x - getWidth() / 2) * scale));
		}

		public Point toPixels(GeoPoint point, Point out) {
			GeoPoint c = center();
			double scale = microDegreesPerPixel();
			Point p = out == null ? new Point() : out;
			p.x = getWidth() / 2 + (int) ((point.getLongitudeE6() - c.getLongitudeE6()) / scale);
			p.y = getHeight() / 2 - (int) ((point.getLatitudeE6() - c.getLatitudeE6()) / scale);
			return p;
		}

		private GeoPoint center() {
			return controller.getCenter() == null ? new GeoPoint(0, 0) : controller.getCenter();
		}
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {

		public static final int BOTTOM_CENTER = 81;

		GeoPoint point;
		int x;
		int y;

		/**
		 * The alignment argument is ignored in this stub: onLayout always puts the view's bottom
		 * centre at its point, then moves it by x and y. The SDK's MapView.LayoutParams places the
		 * view by the alignment it is given.
		 */
		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
		}
	}
}
