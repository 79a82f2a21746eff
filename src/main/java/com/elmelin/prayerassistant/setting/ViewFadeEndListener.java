package com.elmelin.prayerassistant.setting;

import android.view.View;
import android.view.animation.Animation;

/**
 * Runs once the fade animation ends and passes the view with the alpha captured at construction to
 * com.a.c.a_2.a.
 */
class ViewFadeEndListener implements Animation.AnimationListener
    {
        final SettingAdjustActivity activity;
        final View view;
        final float alpha;
        ViewFadeEndListener(SettingAdjustActivity activity, View view, float alpha)
        {
            this.activity = activity;
            this.view = view;
            this.alpha = alpha;
        }
        @Override
        public void onAnimationEnd(Animation animation)
        {
            com.a.c.a_2.a(view, alpha);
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
