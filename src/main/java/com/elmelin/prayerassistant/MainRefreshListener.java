/*
 * Location callback that stops the running countdown, recomputes the prayer times and then
 * refreshes the main screen's views, in that order.
 */
package com.elmelin.prayerassistant;

import com.elmelin.prayerassistant.view.LocationPickedCallback;

class MainRefreshListener implements LocationPickedCallback {
    final MainActivity activity;

    MainRefreshListener(MainActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onAction() {
        activity.stopCountdown();
        activity.refreshTimes();
        activity.updateViews();
    }
}
