/*
 * Clears the Qibla view's animating flag when its animation ends; start and repeat events do
 * nothing.
 */
package com.elmelin.prayerassistant.view;

import android.view.animation.Animation;

class QiblaAnimationListener
        implements Animation.AnimationListener {
    final Qibla2DView view;

    QiblaAnimationListener(Qibla2DView qibla2DView) {
        this.view = qibla2DView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
