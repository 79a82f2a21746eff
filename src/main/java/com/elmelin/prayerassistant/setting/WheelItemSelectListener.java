package com.elmelin.prayerassistant.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

/**
 * Opens the adjust panel for a tapped prayer row.
 */
class WheelItemSelectListener implements
        AdapterView.OnItemClickListener{

    final SettingAdjustActivity activity;

    WheelItemSelectListener(SettingAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // SettingSaveClickListener later reads selectedRow to decide which prayer's offset to
        // save.
        activity.selectedRow = position;
        // Positions the wheel on the value that getOffsetForIndex returns for this row before the
        // panel shows.
        activity.wheel.setCurrentItem(activity.getOffsetForIndex(activity.selectedRow));
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) activity.panelLayout.getLayoutParams();
        // The panel slides in only when it is parked at screenHeight, while the overlay fades to
        // fully opaque over 500 ms on every tap.
        if (params.topMargin == activity.screenHeight)
        {
            activity.slidePanel(activity.panelLayout, false);
        }
        activity.animateAlpha(activity.touchLayout, 1.0F, 500);
    }

}
