/*
 * A ClickCallback for the adjust screen that holds its SettingAdjustActivity; onClick takes no
 * action on the clicked view.
 */
package com.elmelin.prayerassistant.setting;

import android.view.View;

import com.elmelin.prayerassistant.view.ClickCallback;

class SettingAdjustClickListener implements
        ClickCallback {

    final SettingAdjustActivity activity;
    SettingAdjustClickListener (SettingAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
