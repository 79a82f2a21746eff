/*
 * Permission callback for the qibla entry. On grant, it opens QiblaActivity when a location is
 * stored, and otherwise shows the location picker. A denial does nothing.
 */
package com.elmelin.prayerassistant;

import android.content.Intent;

import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.qibla.QiblaActivity;

import java.util.List;

class QiblaPermissionListener implements PermissionCallback {
    final MainActivity activity;

    QiblaPermissionListener(MainActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onPermissionResult(boolean granted, List<String> deniedPermissions) {
        if (granted) {
            // Permission was granted.
            if (AppSettings.getLatitude() != 0) {
                Intent intent = new Intent(activity.selfActivity, QiblaActivity.class);
                activity.startActivity(intent);
            } else {
                activity.showLocationPicker();
            }
        }
    }
}
