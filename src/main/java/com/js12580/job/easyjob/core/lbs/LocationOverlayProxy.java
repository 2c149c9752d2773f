/*
 * Holds back location-dependent tasks until the overlay has a location, then starts each of them
 * on its own new thread. runOnFirstFix starts a task at once and returns true if a location is
 * stored, or queues it and returns false; onLocationChanged stores the location, drains the queue,
 * then passes the fix to the base overlay.
 */
package com.js12580.job.easyjob.core.lbs;

import android.content.Context;
import android.location.Location;

import com.mapabc.mapapi.map.MapView;
import com.mapabc.mapapi.map.MyLocationOverlay;

import java.util.LinkedList;

/**
 * A thin proxy that extends MyLocationOverlay, used for overriding the
 * runOnFirstFix() method.
 */
public class LocationOverlayProxy extends MyLocationOverlay {

    private Location mLocation;
    private final LinkedList<Runnable> mRunOnFirstFix = new LinkedList<Runnable>();

    public LocationOverlayProxy(Context context, MapView mapView) {
        super(context, mapView);
    }

    @Override
    public boolean runOnFirstFix(Runnable runnable) {
        boolean result;
        // mLocation is set only in onLocationChanged, so null here means no fix has arrived yet.
        if (mLocation != null) {
            new Thread(runnable).start();
            result = true;
        } else {
            mRunOnFirstFix.addLast(runnable);
            result = false;
        }
        return result;
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
        for (Runnable runnable : mRunOnFirstFix) {
            new Thread(runnable).start();
        }
        // Clearing after the loop makes each queued task run once; later fixes find the queue
        // empty.
        mRunOnFirstFix.clear();
        super.onLocationChanged(location);
    }
}
