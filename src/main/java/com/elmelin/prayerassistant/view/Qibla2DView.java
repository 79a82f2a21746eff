package com.elmelin.prayerassistant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Compass picture (the dial, or the qibla arrow once setQiblaAngle is given) that turns against
 * the device heading. setRotation takes the azimuth and turns the image, animated the short way
 * round, to -(azimuth + qiblaAngle): north stays north, and the arrow points to the qibla. A
 * reading that comes while a turn is running is dropped.
 */
public class Qibla2DView extends ImageView {
    /** Set while a turn runs; QiblaAnimationListener clears it at the end. */
    boolean animating = false;
    private float qiblaAngle = 0;
    private float shownDegree = 0;

    public Qibla2DView(Context context) {
        super(context);
    }

    public Qibla2DView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The qibla library's angle, counterclockwise from north (QiblaActivity shows 360 minus it).
     */
    public void setQiblaAngle(float qiblaAngle) {
        this.qiblaAngle = qiblaAngle;
    }

    /**
     * azimuth is the device heading in degrees clockwise from north.
     */
    @Override
    public void setRotation(float azimuth) {
        if (animating) {
            return;
        }
        float target = -(azimuth + qiblaAngle);
        // Shortest way from the shown angle, in -180..180.
        float delta = (((target - shownDegree) % 360) + 540) % 360 - 180;
        RotateAnimation turn = new RotateAnimation(shownDegree, shownDegree + delta,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(200);
        turn.setFillAfter(true);
        turn.setAnimationListener(new QiblaAnimationListener(this));
        shownDegree = (shownDegree + delta) % 360;
        animating = true;
        startAnimation(turn);
    }
}
