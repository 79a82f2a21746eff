/*
 * Stand-in for NineOldAndroids' ViewHelper under the name the Quran screens call: sets a view's
 * alpha.
 */
package com.animation.view;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public final class ViewAlphaHelper {

    private ViewAlphaHelper() {
    }

    public static void setAlpha(View view, float alpha) {
        ViewHelper.setAlpha(view, alpha);
    }
}
