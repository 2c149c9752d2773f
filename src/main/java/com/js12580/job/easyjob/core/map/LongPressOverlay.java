/*
 * Map overlay that turns a long press into a map point. The touch position is converted to a
 * GeoPoint through the map's projection and stored in the host screen's locPoint field, then that
 * screen's MSG_VIEW_LONGPRESS is sent to the handler. The context must be a ServiceMap when
 * isService is true and a JobMapActivity otherwise, or the cast fails.
 */
package com.js12580.job.easyjob.core.map;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;
import com.mapabc.mapapi.core.GeoPoint;
import com.mapabc.mapapi.map.MapController;
import com.mapabc.mapapi.map.MapView;
import com.mapabc.mapapi.map.Overlay;

/**
 * 长按地图选点: 把按下的点交给职位地图或服务地图, 再通知其 handler
 */
public class LongPressOverlay extends Overlay {

	private GestureDetector detector;

	public LongPressOverlay(final Context context, final MapView mapView, final Handler handler,
			MapController controller, final boolean isService) {
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public void onLongPress(MotionEvent e) {
				GeoPoint point = mapView.getProjection().fromPixels((int) e.getX(), (int) e.getY());
				if (isService) {
					((ServiceMap) context).locPoint = point;
					handler.sendEmptyMessage(((ServiceMap) context).MSG_VIEW_LONGPRESS);
				} else {
					((JobMapActivity) context).locPoint = point;
					handler.sendEmptyMessage(((JobMapActivity) context).MSG_VIEW_LONGPRESS);
				}
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, MapView mapView) {
		detector.onTouchEvent(event);
		// Returning false leaves the event unconsumed, so the map still pans and zooms under the
		// gesture detector.
		return false;
	}
}
