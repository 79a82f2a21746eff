/*
 * Permission callback for the nearby-mosque entry. On grant, it opens NearByListActivity when a
 * location is stored, and otherwise shows the location picker. A denial does nothing.
 */
package com.elmelin.prayerassistant;

import android.content.Intent;

import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.mosques.NearByListActivity;

import java.util.List;

class NearbyMosquePermissionListener implements PermissionCallback {
    final MainActivity activity;

    NearbyMosquePermissionListener(MainActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onPermissionResult(boolean granted, List<String> deniedPermissions) {
        if (granted) {
            // Permission was granted.
            if (AppSettings.getLatitude() != 0) {
                Intent intent = new Intent(activity.selfActivity, NearByListActivity.class);
                activity.startActivity(intent);
            } else {
                activity.showLocationPicker();
            }
        }
    }
}
