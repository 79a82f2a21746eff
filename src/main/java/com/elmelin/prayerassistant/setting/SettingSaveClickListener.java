/*
 * Saves the wheel's value as the offset for the tapped prayer row, then hides the panel, fades the
 * overlay, broadcasts REFRESH_ACTION and redraws the offset list.
 */
package com.elmelin.prayerassistant.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.elmelin.prayerassistant.util.AppSettings;

class SettingSaveClickListener implements
        View.OnClickListener {

    final SettingAdjustActivity activity;
    SettingSaveClickListener (SettingAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The stored value is the wheel's item index, not the text the wheel displays.
        int offset = activity.wheel.getCurrentItem();
        // activity.selectedRow holds the tapped row, set by WheelItemSelectListener. Rows 0 to 5 map to
        // Fajr through Ishaa; any other value saves nothing.
        switch (activity.selectedRow)
        {
            case 0:
                AppSettings.setFajrTime(offset);
                break;
            case 1:
                AppSettings.setSunriseTime(offset);
                break;
            case 2:
                AppSettings.setDhuhrTime(offset);
                break;
            case 3:
                AppSettings.setAsrTime(offset);
                break;
            case 4:
                AppSettings.setMaghribTime(offset);
                break;
            case 5:
                AppSettings.setIshaaTime(offset);
                break;
        }

        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) activity.panelLayout.getLayoutParams();

        // The panel slides out only when its top margin shows it on-screen. The fade and the
        // refresh still run when it is already hidden.
        if (params.topMargin != activity.screenHeight)
        {
            activity.slidePanel(activity.panelLayout, true);
        }
        activity.animateAlpha(activity.touchLayout, 0.0F, 500);
        // The broadcast carries only the action string, with no data about which row changed.
        Intent intent = new Intent();
        intent.setAction("REFRESH_ACTION");
        activity.sendBroadcast(intent);
        // This redraws the offset list so it reflects the value just saved in AppSettings.
        activity.offsetAdapter.notifyDataSetChanged();
    }

}
