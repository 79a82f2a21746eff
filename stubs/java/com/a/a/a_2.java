/*
 * Stand-in for NineOldAndroids' Animator under the short name the code calls: holds one real
 * NineOldAndroids animator, which the subclasses d (set) and s (object animator) drive.
 */
package com.a.a;

import com.nineoldandroids.animation.Animator;

public abstract class a_2 {
    final Animator animator;

    a_2(Animator animator) {
        this.animator = animator;
    }
}
