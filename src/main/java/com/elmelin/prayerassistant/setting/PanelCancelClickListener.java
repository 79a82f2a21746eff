/*
 * Cancels the adjust panel without saving anything.
 */
package com.elmelin.prayerassistant.setting;

import android.view.View;
import android.widget.RelativeLayout;

class PanelCancelClickListener implements
        View.OnClickListener {

    final SettingAdjustActivity activity;

    PanelCancelClickListener(SettingAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) 
    {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) activity.panelLayout.getLayoutParams();

        // A top margin equal to screenHeight marks the panel as already off-screen, so it slides
        // out only when visible. The overlay fades to transparent over 500 ms either way.
        if (params.topMargin != activity.screenHeight)
        {
            activity.slidePanel(activity.panelLayout, true);
        }
        activity.animateAlpha(activity.touchLayout, 0.0F, 500);
    }

}
