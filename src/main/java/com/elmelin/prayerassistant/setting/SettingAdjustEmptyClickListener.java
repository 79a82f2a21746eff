/*
 * A click listener bound to SettingAdjustActivity whose onClick does nothing. Once set, it still
 * makes its view clickable.
 */
package com.elmelin.prayerassistant.setting;

import android.view.View;

class SettingAdjustEmptyClickListener implements
        View.OnClickListener {

    final SettingAdjustActivity activity;
    SettingAdjustEmptyClickListener (SettingAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
