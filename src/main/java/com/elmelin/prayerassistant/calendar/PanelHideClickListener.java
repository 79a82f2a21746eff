/*
 * On a click, slides slidingPanel out unless its top margin already equals screenHeight, the
 * hidden position SlideOutAnimationListener sets, then always fades touchLayout to alpha 0.0.
 */
package com.elmelin.prayerassistant.calendar;

import android.view.View;
import android.widget.RelativeLayout;

class PanelHideClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    PanelHideClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (((RelativeLayout.LayoutParams) activity.slidingPanel.getLayoutParams()).topMargin != activity.screenHeight) {
            activity.togglePanel(activity.slidingPanel, true);
        }
        activity.animateAlpha(activity.touchLayout, 0.0f, 500);
    }
}
