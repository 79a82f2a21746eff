/*
 * Moves the adjust panel into place as its slide-in animation plays, and keeps it visible at both
 * start and end.
 */
package com.elmelin.prayerassistant.setting;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class PanelSlideInAnimationListener implements Animation.AnimationListener
    {
        final RelativeLayout.LayoutParams params;
        final View view;
        final SettingAdjustActivity activity;
        PanelSlideInAnimationListener(SettingAdjustActivity activity, RelativeLayout.LayoutParams params, View view)
        {
            this.activity = activity;
            this.params = params;
            this.view = view;
        }
        @Override
        public void onAnimationEnd(Animation animation)
        {
            view.setVisibility(View.VISIBLE);
        }
        @Override
        public void onAnimationRepeat(Animation animation)
        {

        }
        @Override
        public void onAnimationStart(Animation animation)
        {
            // Before motion starts, the top margin becomes screenHeight minus the panel's measured
            // height, which puts its bottom edge at the screen bottom. For example, a 1920-pixel
            // screen and a 600-pixel panel give a top margin of 1320. This needs a prior measure
            // pass, or the height reads 0.
            params.setMargins(params.leftMargin, activity.screenHeight - view.getMeasuredHeight(), params.rightMargin, params.bottomMargin);
            // requestLayout is needed because changing the margin alone does not reposition the
            // view.
            view.requestLayout();
            view.setVisibility(View.VISIBLE);
        }
    }
