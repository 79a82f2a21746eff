/*
 * Fixes a view's final opacity after a view Animation. A tween Animation changes only how the view
 * is drawn, not its stored alpha, so the captured value is applied at the end to make it hold.
 */
package com.elmelin.prayerassistant.setting;

import android.view.View;
import android.view.animation.Animation;

import com.nineoldandroids.view.ViewHelper;

/**
 * Runs once the fade animation ends and passes the view with the alpha captured at construction to
 * ViewHelper.setAlpha.
 */
class ViewFadeEndListener implements Animation.AnimationListener
    {
        final SettingAdjustActivity activity;
        final View view;
        /**
         * Fixed at construction: 0.0F leaves the view fully transparent and 1.0F fully opaque; the
         * start and repeat callbacks do nothing.
         */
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
            ViewHelper.setAlpha(view, alpha);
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
