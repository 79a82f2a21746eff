/*
 * Permission callback for the prayer-time entry. On grant, it opens PrayTimeActivity when a
 * location is stored, and otherwise shows the location picker. A denial does nothing.
 */
package com.elmelin.prayerassistant;

import android.content.Intent;

import com.elmelin.prayerassistant.ParyTime.PrayTimeActivity;
import com.elmelin.prayerassistant.util.AppSettings;

import java.util.List;

class PrayTimePermissionListener implements PermissionCallback {
    final MainActivity activity;

    PrayTimePermissionListener(MainActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onPermissionResult(boolean granted, List<String> deniedPermissions) {
        if (granted) {
            // Permission was granted.
            if (AppSettings.getLatitude() != 0) {
                Intent intent = new Intent(activity.selfActivity, PrayTimeActivity.class);
                activity.startActivity(intent);
            } else {
                activity.showLocationPicker();
            }
        }
    }
}
