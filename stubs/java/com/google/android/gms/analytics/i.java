/*
 * Stand-in for Google Analytics' screen-view hit builder under the short name the code calls.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class i {

    /** build: the fields of a screen-view hit. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        return hit;
    }
}
