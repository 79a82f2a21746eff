package com.elmelin.prayerassistant;

import java.util.List;

/**
 * Shows the location picker when permission is granted. A denial does nothing, and the
 * deniedPermissions list is ignored.
 */
class MainPermissionRetryListener implements PermissionCallback {
    final MainActivity activity;

    MainPermissionRetryListener(MainActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onPermissionResult(boolean granted, List<String> deniedPermissions) {
        if (granted) {
            // Permission was granted.
            activity.showLocationPicker();
        }
    }
}
