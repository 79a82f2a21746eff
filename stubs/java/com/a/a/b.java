/*
 * Stand-in for NineOldAndroids' Animator.AnimatorListener under the short name the code calls:
 * a started, b ended, c cancelled, d repeated.
 */
package com.a.a;

public interface b {

    void a(a_2 animation);

    void b(a_2 animation);

    void c(a_2 animation);

    void d(a_2 animation);
}
