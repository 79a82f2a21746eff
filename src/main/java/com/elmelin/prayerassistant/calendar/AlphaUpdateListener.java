/*
 * On each frame of a ValueAnimator, copies the animated value into the view's alpha through
 * ViewHelper.
 */
package com.elmelin.prayerassistant.calendar;

import android.animation.ValueAnimator;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CalendarActivity activity;
    final View view;

    AlphaUpdateListener(CalendarActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other value
        // type fails this cast.
        Float value = (Float) animation.getAnimatedValue();
        ViewHelper.setAlpha(view, value.floatValue());
    }
}
