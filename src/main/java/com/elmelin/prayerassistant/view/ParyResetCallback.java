/*
 * After a location is picked, reloads prayer times, updates the fragment's location, restarts the
 * countdown and shows the saved city.
 */
package com.elmelin.prayerassistant.view;

import com.elmelin.prayerassistant.util.AppSettings;

class ParyResetCallback
        implements LocationPickedCallback {
    final ParyFragment fragment;

    ParyResetCallback(ParyFragment paryFragment) {
        this.fragment = paryFragment;
    }

    @Override
    public void onAction() {
        this.fragment.reloadPrayTimes();
        this.fragment.updateLocation(true);
        this.fragment.startCountdown();
        // The city name comes from what the picker saved to AppSettings just before calling
        // onAction.
        this.fragment.cityText.setText(AppSettings.getCityName());
    }
}
