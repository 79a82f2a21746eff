/*
 * Stand-in for Google Analytics' tracker: fields, screen names and hits go nowhere.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker implements l {

    Tracker() {
    }

    public void set(String key, String value) {
    }

    /** The screen name for later hits. */
    @Override
    public void a(String screenName) {
    }

    /** Sends a hit. */
    @Override
    public void a(Map<String, String> hit) {
    }
}
