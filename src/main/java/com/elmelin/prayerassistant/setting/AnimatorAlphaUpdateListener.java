/*
 * Ties a running ValueAnimator to one view's opacity, holding that view and the
 * SettingAdjustActivity given at construction; timing and duration come wholly from the animator.
 */
package com.elmelin.prayerassistant.setting;

import android.animation.ValueAnimator;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * On every animation frame, passes the animator's current value and the view to ViewHelper.setAlpha.
 */
class AnimatorAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {
        final View view;
        final SettingAdjustActivity activity;
        AnimatorAlphaUpdateListener(SettingAdjustActivity activity, View view)
        {
            this.activity = activity;
            this.view = view;
        }
        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
            // The cast assumes the animator was built with float values, as ValueAnimator.ofFloat
            // gives; an integer animator would throw ClassCastException here.
            Float alpha = (Float) animation.getAnimatedValue();
            ViewHelper.setAlpha(view, alpha.floatValue());
        }

    }
