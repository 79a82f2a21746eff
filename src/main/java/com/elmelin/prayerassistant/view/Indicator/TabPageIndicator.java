package com.elmelin.prayerassistant.view.Indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Horizontal strip that holds the tab views given in the layout. ThemeToggleLayout only changes
 * its background.
 */
public class TabPageIndicator extends LinearLayout {
    public TabPageIndicator(Context context) {
        super(context);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
