/*
 * Stand-in for Google Analytics' tracker: fields, screen names and hits go nowhere.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void set(String key, String value) {
    }

    /** The screen name for later hits. */
    public void setScreenName(String screenName) {
    }

    /** Sends a hit. */
    public void send(Map<String, String> hit) {
    }
}
