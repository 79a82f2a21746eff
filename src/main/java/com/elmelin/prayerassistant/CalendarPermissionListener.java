/*
 * Permission callback for the calendar entry. On grant, it opens CalendarActivity with
 * CALENDAR_TYPE_PARAM set to CUSTOM_MOBINDUSTRY when a location is stored, and otherwise shows the
 * location picker. A denial does nothing.
 */
package com.elmelin.prayerassistant;

import android.content.Intent;

import com.elmelin.prayerassistant.calendar.CalendarActivity;
import com.elmelin.prayerassistant.util.AppSettings;

import java.util.List;

class CalendarPermissionListener implements PermissionCallback {
    final MainActivity activity;

    CalendarPermissionListener(MainActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onPermissionResult(boolean granted, List<String> deniedPermissions) {
        if (granted) {
            // Permission was granted.
            if (AppSettings.getLatitude() != 0) {
                Intent intent = new Intent(activity.selfActivity, CalendarActivity.class);
                intent.putExtra("CALENDAR_TYPE_PARAM", CalendarActivity.CalendarType.CUSTOM_MOBINDUSTRY);
                activity.startActivity(intent);
            } else {
                activity.showLocationPicker();
            }
        }
    }
}
