/*
 * After a slide-out animation ends, sets the view's top margin to screenHeight, so its top edge
 * sits at the bottom of the screen, and requests layout.
 */
package com.elmelin.prayerassistant.calendar;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class SlideOutAnimationListener implements Animation.AnimationListener {
    final CalendarActivity activity;
    final RelativeLayout.LayoutParams params;
    final View view;

    SlideOutAnimationListener(CalendarActivity activity, RelativeLayout.LayoutParams params, View view) {
        this.activity = activity;
        this.params = params;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The margin moves only at the end because a view Animation shifts drawing, not layout;
        // visibility is left unchanged.
        params.setMargins(params.leftMargin, activity.screenHeight, params.rightMargin, params.bottomMargin);
        view.requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // No-op
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // No-op
    }
}
