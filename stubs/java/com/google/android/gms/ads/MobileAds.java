/*
 * Stand-in for Google Mobile Ads' entry point: initialize only notes that it was called.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /** True once initialize has been called. */
    public static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        initialized = true;
    }
}
