package com.elmelin.prayerassistant;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Opens this app's page in the system settings, where the refused permissions can be allowed, and
 * closes the hint screen.
 */
class PermissionsHintConfirmListener implements View.OnClickListener {
    final PermissionsHintActivity activity;

    PermissionsHintConfirmListener(PermissionsHintActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        activity.finish();
    }
}
