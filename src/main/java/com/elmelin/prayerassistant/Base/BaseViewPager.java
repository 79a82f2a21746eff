/*
 * ViewPager whose height spec is computed from its width spec, ignoring the height spec it is
 * given.
 */
package com.elmelin.prayerassistant.Base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.elmelin.prayerassistant.util.SystemUtils;

/**
 * View pager whose height spec is derived from its width spec
 */
public class BaseViewPager extends ViewPager {

    public BaseViewPager(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Subtracts the pixel value of 50 dp from the packed width spec. The mode bits sit above
        // the size, so the mode survives while the size is at least that large. For example,
        // EXACTLY 1080 with a 150 px offset gives EXACTLY 930.
        super.onMeasure(widthMeasureSpec,
                widthMeasureSpec - (int)SystemUtils.dpToPx(getResources(), 50));
    }
}
