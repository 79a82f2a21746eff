/*
 * Runnable that enables the PushAgent push service with the activity's context and then loads the
 * main screen's banner ad.
 */
package com.elmelin.prayerassistant;

import com.umeng.message.PushAgent;

class MainStartupRunnable implements Runnable {
    final MainActivity activity;

    MainStartupRunnable(MainActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void run() {
        // enable push service
        PushAgent pushAgent = PushAgent.getInstance(activity.context);
        pushAgent.enable();

        activity.loadBannerAd();
    }
}
