/*
 * When a slide-in animation starts, moves the view through its held layout params so its bottom
 * edge sits at screenHeight and makes it visible, setting visibility again at the end.
 */
package com.elmelin.prayerassistant.calendar;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class SlideInAnimationListener implements Animation.AnimationListener {
    final CalendarActivity activity;
    final RelativeLayout.LayoutParams params;
    final View view;

    SlideInAnimationListener(CalendarActivity activity, RelativeLayout.LayoutParams params, View view) {
        this.activity = activity;
        this.params = params;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // No-op
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The top margin is screenHeight minus the measured height, e.g. 1920 - 600 = 1320; a view
        // measured at height 0 stays at screenHeight.
        params.setMargins(params.leftMargin, activity.screenHeight - view.getMeasuredHeight(), params.rightMargin, params.bottomMargin);
        view.requestLayout();
        view.setVisibility(View.VISIBLE);
    }
}
