/*
 * On dialog dismissal, broadcasts a bare REFRESH_ACTION intent from SettingsActivity; unlike
 * DismissRefreshLabelListener, it updates no label first.
 */
package com.elmelin.prayerassistant.setting;

import android.content.DialogInterface;
import android.content.Intent;

class SettingsDismissRefreshListener implements
        DialogInterface.OnDismissListener{

    final SettingsActivity activity;

    SettingsDismissRefreshListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        Intent intent = new Intent();
        intent.setAction("REFRESH_ACTION");
        activity.sendBroadcast(intent);
    }

}
