/*
 * Stand-in for Google Analytics' tracker under the short names the code calls (Tracker is the
 * one kind there is): a sets the screen name, or sends a hit built by i.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public interface l {

    void a(String screenName);

    void a(Map<String, String> hit);
}
