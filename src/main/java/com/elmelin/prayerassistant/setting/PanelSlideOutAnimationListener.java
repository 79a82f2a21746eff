/*
 * Parks the adjust panel off-screen once its slide-out animation ends; the start and repeat
 * callbacks do nothing.
 */
package com.elmelin.prayerassistant.setting;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class PanelSlideOutAnimationListener implements Animation.AnimationListener
    {
        final RelativeLayout.LayoutParams params;
        final View view;
        final SettingAdjustActivity activity;
        PanelSlideOutAnimationListener(SettingAdjustActivity activity, RelativeLayout.LayoutParams params, View view)
        {
            this.activity = activity;
            this.params = params;
            this.view = view;
        }
        @Override
        public void onAnimationEnd(Animation animation)
        {
            // A top margin of screenHeight is the hidden state that the click listeners test for,
            // so it must be set to exactly that value. requestLayout then applies it.
            params.setMargins(params.leftMargin, activity.screenHeight, params.rightMargin, params.bottomMargin);
            view.requestLayout();
        }
        @Override
        public void onAnimationRepeat(Animation animation)
        {

        }
        @Override
        public void onAnimationStart(Animation animation)
        {

        }
    }
