/*
 * Callback contract for LocationFace: onChanged receives the geocoded location, onFailed signals
 * that a lookup step failed.
 */
package com.js12580.core.lbs;

public interface LocationObserver {
	public void onChanged(LocationVO location);
	public void onFailed();
}
