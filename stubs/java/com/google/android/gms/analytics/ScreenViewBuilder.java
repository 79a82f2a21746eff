/*
 * Stand-in for Google Analytics' screen-view hit builder.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class ScreenViewBuilder {

    /** The fields of a screen-view hit. */
    public Map<String, String> build() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        return hit;
    }
}
