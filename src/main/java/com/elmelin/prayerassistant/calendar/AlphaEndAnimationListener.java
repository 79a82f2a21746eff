/*
 * When a view Animation ends, writes the stored alpha onto the stored view through ViewHelper, so
 * the view keeps that opacity afterwards; start and repeat events do nothing.
 */
package com.elmelin.prayerassistant.calendar;

import android.view.View;
import android.view.animation.Animation;

import com.nineoldandroids.view.ViewHelper;

class AlphaEndAnimationListener implements Animation.AnimationListener {
    final CalendarActivity activity;
    final View view;
    /**
     * Opacity set at the end, from 0.0 transparent to 1.0 opaque.
     */
    final float alpha;

    AlphaEndAnimationListener(CalendarActivity activity, View view, float alpha) {
        this.activity = activity;
        this.view = view;
        this.alpha = alpha;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ViewHelper.setAlpha(view, alpha);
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
