/*
 * Stand-in for NineOldAndroids' AnimatorSet under the short name the code calls; it hands each
 * call on to a real AnimatorSet.
 */
package com.a.a;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

public class d extends a_2 {

    public d() {
        super(new AnimatorSet());
    }

    /** playTogether */
    public void a(a_2... items) {
        Animator[] animators = new Animator[items.length];
        for (int i = 0; i < items.length; i++) {
            animators[i] = items[i].animator;
        }
        ((AnimatorSet) animator).playTogether(animators);
    }

    /** setDuration */
    public d b(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** start */
    public void a() {
        animator.start();
    }

    /** addListener: the listener hears this set as the animation. */
    public void a(final b listener) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(d.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(d.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.c(d.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.d(d.this);
            }
        });
    }
}
