/*
 * Applies each frame's animated value as a view's alpha, so a ValueAnimator can fade that view.
 */
package com.elmelin.prayerassistant.quran;

import android.animation.ValueAnimator;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final QuranSearchActivity activity;
    final View view;

    AlphaUpdateListener(QuranSearchActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast fails with ClassCastException unless the animator produces Float values, as one
        // built with ValueAnimator.ofFloat does.
        Float alpha = (Float) animator.getAnimatedValue();
        ViewHelper.setAlpha(view, alpha.floatValue());
    }
}
