/*
 * Permission callback that, on grant, opens a LocationPickerDialog styled with DialogTheme. A
 * denial does nothing.
 */
package com.elmelin.prayerassistant;

import com.elmelin.prayerassistant.view.LocationPickerDialog;

import java.util.List;

class MainPermissionDialogListener implements PermissionCallback {
    final MainActivity activity;

    MainPermissionDialogListener(MainActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onPermissionResult(boolean granted, List<String> deniedPermissions) {
        if (granted) {
            LocationPickerDialog locationPickerDialog = new LocationPickerDialog(activity.selfActivity, R.style.DialogTheme);
            // The dialog callback holds this listener and reaches the activity through its
            // activity field.
            locationPickerDialog.setCallback(new MainSettingsDialogListener(this));
            locationPickerDialog.show();
        }
    }
}
