/*
 * Stand-in for Google Analytics' tracker: it keeps its fields, and each hit sent (the hit's own
 * fields over the tracker's), in memory. Nothing leaves the device.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker implements l {
    /** The fields set on the tracker, by parameter name ("&cs", "&cd", ...). */
    public final Map<String, String> fields = new HashMap<String, String>();
    /** Every hit sent, oldest first. */
    public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    Tracker() {
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    /** Sets the screen name that later hits carry. */
    @Override
    public void a(String screenName) {
        set("&cd", screenName);
    }

    /** Records a hit. */
    @Override
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(fields);
        sent.putAll(hit);
        hits.add(sent);
    }
}
