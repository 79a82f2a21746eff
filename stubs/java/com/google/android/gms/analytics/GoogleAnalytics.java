/*
 * Stand-in for Google Analytics' entry point: hands out trackers that keep what they are given
 * in memory and send nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A new tracker; the tracker configuration resource is not read. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
