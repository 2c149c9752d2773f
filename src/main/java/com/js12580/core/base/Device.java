/*
 * Probes the device once for speech recognition, the Google Maps add-on library and the Google
 * Maps app, and stores each answer in a static flag that the static getters read. The probe runs
 * in the constructor, so the getters report false until getInstance has been called once;
 * UmApplication.onCreate makes that call.
 */
package com.js12580.core.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class Device {
    protected static boolean supportRecognizer = false;
    protected static boolean supportGoogleApp = false;
    protected static boolean supportGoogleMapAPI = false;

    protected static Device instance;

    protected Device(Context ctx) {
        PackageManager pManager = ctx.getPackageManager();
        List<ResolveInfo> activities = pManager.queryIntentActivities(new Intent(
                "android.speech.action.RECOGNIZE_SPEECH"), 0);
        supportRecognizer = !activities.isEmpty();

        // Loading the maps activity class succeeds only when the add-on library is on the class
        // path; any exception leaves the flag false.
        try {
            Class.forName("com.google.android.maps.MapActivity");
            supportGoogleMapAPI = true;
        } catch (Exception e) {
            supportGoogleMapAPI = false;
        }

        // An explicit intent naming the Maps app's activity resolves only when that app is
        // installed.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        List<ResolveInfo> activities2 = pManager.queryIntentActivities(intent, 0);
        supportGoogleApp = !activities2.isEmpty();

    }

    /**
     * Lazy singleton with no locking; later calls ignore ctx and return the first instance.
     */
    public static Device getInstance(Context ctx) {
        if (instance == null) {
            instance = new Device(ctx);
        }

        return instance;
    }

    public static boolean isSupportGoogleMap() {
        return supportGoogleApp;
    }

    public static boolean isSupportGoogleMapAPI() {
        return supportGoogleMapAPI;
    }

    public static boolean isSupportRecognizer() {
        return supportRecognizer;
    }

    public String toString() {
        String ret = "";
        ret += "supportGoogleApp: " + supportGoogleApp + "\n";
        return ret;
    }

}
