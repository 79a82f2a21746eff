/*
 * Location callback that runs after a location is picked from MainPermissionDialogListener's
 * dialog. It stops the countdown, makes the main content visible, recomputes times and shows the
 * city name stored in AppSettings.
 */
package com.elmelin.prayerassistant;

import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.view.LocationPickedCallback;

class MainSettingsDialogListener implements LocationPickedCallback {
    final MainPermissionDialogListener permissionListener;

    MainSettingsDialogListener(MainPermissionDialogListener listener) {
        this.permissionListener = listener;
    }

    @Override
    public void onAction() {
        permissionListener.activity.stopCountdown();
        permissionListener.activity.setContentVisible(true);
        permissionListener.activity.refreshTimes();
        permissionListener.activity.locationView.setText(AppSettings.getCityName());
    }
}
