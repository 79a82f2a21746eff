/*
 * Permission callback that opens QuranActivity once permission is granted. Unlike the other entry
 * listeners, it does not check for a stored location, and a denial does nothing.
 */
package com.elmelin.prayerassistant;

import android.content.Intent;

import com.elmelin.prayerassistant.quran.QuranActivity;

import java.util.List;

class QuranPermissionListener implements PermissionCallback {
    final MainActivity activity;

    QuranPermissionListener(MainActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onPermissionResult(boolean granted, List<String> deniedPermissions) {
        if (granted) {
            // Permission is granted.
            // move to quran activity
            Intent intent = new Intent(activity.selfActivity, QuranActivity.class);
            activity.startActivity(intent);
        }
    }
}
