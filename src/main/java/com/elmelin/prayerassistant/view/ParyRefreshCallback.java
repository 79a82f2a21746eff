/*
 * After a new location is picked, reloads the fragment's prayer times, restarts its countdown and
 * refreshes its views.
 */
package com.elmelin.prayerassistant.view;

class ParyRefreshCallback
        implements LocationPickedCallback {
    final ParyFragment fragment;

    ParyRefreshCallback(ParyFragment paryFragment) {
        this.fragment = paryFragment;
    }

    @Override
    public void onAction() {
        this.fragment.reloadPrayTimes();
        this.fragment.startCountdown();
        this.fragment.refreshViews();
    }
}
