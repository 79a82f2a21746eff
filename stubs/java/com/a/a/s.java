/*
 * Stand-in for NineOldAndroids' ObjectAnimator under the short name the code calls.
 */
package com.a.a;

import com.nineoldandroids.animation.ObjectAnimator;

public class s extends a_2 {

    private s(ObjectAnimator animator) {
        super(animator);
    }

    /** ObjectAnimator.ofFloat */
    public static s a(Object target, String propertyName, float... values) {
        return new s(ObjectAnimator.ofFloat(target, propertyName, values));
    }
}
