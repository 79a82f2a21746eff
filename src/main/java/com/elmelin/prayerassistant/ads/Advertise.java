/*
 * Wraps Google Mobile Ads behind one lazily created instance. init starts the SDK with the app id,
 * and showBanner loads a default request into a caller's AdView and only logs its events.
 * showInterstitial builds a new interstitial on each call, shows it once it loads and reports the
 * outcome through AdEventListener. The Context passed to the first getInstance call is kept for
 * all later work.
 */
package com.elmelin.prayerassistant.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Advertise {

    //Admob
    private static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    private static final String ADMOB_UNIT_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    private static final String ADMOB_UNIT_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private static Advertise sInstance;
    private Context mContext;
    /**
     * Replaced on every showInterstitial call; onAdLoaded reads this field rather than its own ad,
     * so it shows whichever interstitial was created most recently.
     */
    InterstitialAd mInterstitialAd;

    private Advertise(Context context) {
        mContext = context;
    }

    /**
     * Checks once without the lock and again inside it, so racing first calls build only one
     * instance; context arguments passed after that are ignored.
     */
    public static Advertise getInstance(Context context) {
        if (sInstance == null) {
            synchronized (Advertise.class) {
                if (sInstance == null) {
                    sInstance = new Advertise(context);
                }
            }
        }
        return sInstance;
    }

    public void init() {
        //Admob
        MobileAds.initialize(mContext, ADMOB_APP_ID);
    }

    public void showBanner(AdView adView) {
        // No ad unit id is set here, so the AdView must already carry one before loadAd runs.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each callback only prints its name to standard output, so banner events reach no caller.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                System.out.println("onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                System.out.println("onAdFailedToLoad");
            }

            @Override
            public void onAdLeftApplication() {
                System.out.println("onAdLeftApplication");
            }

            @Override
            public void onAdLoaded() {
                System.out.println("onAdLoaded");
            }

            @Override
            public void onAdImpression() {
                System.out.println("onAdImpression");
            }

            @Override
            public void onAdClicked() {
                System.out.println("onAdClicked");
            }
        });
        adView.loadAd(adRequest);

    }

    public void showInterstitial(final AdEventListener listener) {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(ADMOB_UNIT_INTERSTITIAL);
        mInterstitialAd.setAdListener(new AdListener() {
            // Leaving the app from the ad and closing it later tell the listener once.
            private boolean closed;

            @Override
            public void onAdClosed() {
                // Example: a tap leaves the app, so the listener gets true and closed is set;
                // returning and dismissing the ad then fires onAdClosed, which stays silent.
                if (listener != null && !closed) listener.onClose(true);
                closed = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Reported as false without consulting closed; with a null listener the outcome is
                // dropped.
                if (listener != null) listener.onClose(false);
            }

            @Override
            public void onAdImpression() {
                System.out.println("onAdImpression");
            }

            @Override
            public void onAdLeftApplication() {
                if (listener != null && !closed) listener.onClose(true);
                closed = true;
            }

            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it is ready, so callers never check isLoaded
                // themselves.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked() {
                System.out.println("onAdClicked");
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public interface AdEventListener {

        void onClose(boolean success);

    }
}
