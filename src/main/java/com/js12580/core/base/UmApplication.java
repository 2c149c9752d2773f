/*
 * Application subclass that keeps itself in a static field so non-UI code can reach a Context, and
 * triggers the Device capability probe at start. Static helpers read the screen size from cached
 * display metrics and name the active network link.
 */
package com.js12580.core.base;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

public class UmApplication extends Application {
    /**
     * Set in onCreate; until then each static helper returns null.
     */
    private static Application mApp = null;

    private static DisplayMetrics mDisplayMetrics = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;

        Device.getInstance(getApplicationContext());
    }

    /**
     * Returns {width, height} in pixels, e.g. {480, 800}, or null before onCreate; the metrics are
     * fetched once and cached.
     */
    public static int[] getScreenSize() {
        int[] pix = null;

        if (null != mApp) {
            if (null == mDisplayMetrics) {
                mDisplayMetrics = mApp.getApplicationContext().getResources().getDisplayMetrics();
            }

            if (null != mDisplayMetrics) {
                pix = new int[2];
                pix[0] = mDisplayMetrics.widthPixels;
                pix[1] = mDisplayMetrics.heightPixels;
            }
        }
        return pix;
    }

    public static Application getApplication() {
        return mApp;
    }

    // 获取网络类型
    public static String getApnName() {
        String retVal = null;

        if (null != mApp) {
        	ConnectivityManager conMan = (ConnectivityManager) mApp.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conMan.getActiveNetworkInfo();

            if (null != info) {
                retVal = info.getTypeName();
                // Wifi keeps its type name; an available mobile link returns its extra info (the
                // access point name, such as cmwap, which HttpReq checks for); anything else,
                // including an unavailable link, yields null.
                if ("wifi".equalsIgnoreCase(retVal) && info.isAvailable()) {
                } else if ("mobile".equalsIgnoreCase(retVal) && info.isAvailable()) {
                    retVal = info.getExtraInfo();
                } 
                else {
                	retVal = null;
                }
                
            }
        }

        return retVal;
    }
}
