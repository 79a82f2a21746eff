/*
 * Toggles slidingPanel on a click: a top margin equal to screenHeight means hidden, so the panel
 * is brought in and touchLayout fades to 1.0; otherwise the panel is slid out and touchLayout
 * fades to 0.0.
 */
package com.elmelin.prayerassistant.calendar;

import android.view.View;
import android.widget.RelativeLayout;

class PanelSlideClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    PanelSlideClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (((RelativeLayout.LayoutParams) activity.slidingPanel.getLayoutParams()).topMargin == activity.screenHeight) {
            activity.togglePanel(activity.slidingPanel, false);
            activity.animateAlpha(activity.touchLayout, 1.0f, 500);
            return;
        }
        activity.togglePanel(activity.slidingPanel, true);
        activity.animateAlpha(activity.touchLayout, 0.0f, 500);
    }
}
