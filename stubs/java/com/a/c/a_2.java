/*
 * Stand-in for NineOldAndroids' ViewHelper under the short name the code calls: reads and sets
 * a view's alpha.
 */
package com.a.c;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public final class a_2 {

    private a_2() {
    }

    /** ViewHelper.getAlpha */
    public static float a(View view) {
        return ViewHelper.getAlpha(view);
    }

    /** ViewHelper.setAlpha */
    public static void a(View view, float alpha) {
        ViewHelper.setAlpha(view, alpha);
    }
}
