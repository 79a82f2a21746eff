/*
 * Stand-in for Google Mobile Ads' full-screen ad. No ad ever loads: loadAd makes the listener
 * hear onAdFailedToLoad on the main looper, and show does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /** Accepted; there is no ad to fetch for the unit. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdListener.failLater(adListener);
    }

    public void show() {
    }
}
