/*
 * Stand-in for a Google Analytics internal helper used by the vendored
 * com/google/android/gms/analytics/a/a_2.java: writes a map of fields as text.
 */
package com.google.android.gms.analytics;

import java.util.Map;
import java.util.TreeMap;

public final class v {

    private v() {
    }

    /** The entries sorted by key, e.g. {&cd=Home, &t=screenview}. */
    public static String a(Map<String, String> fields) {
        return new TreeMap<String, String>(fields).toString();
    }
}
