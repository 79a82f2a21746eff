package com.elmelin.prayerassistant.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages shrink a little and fade as they slide away from the centre.
 */
public class PageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA = 0.5f;

	@Override
	public void transformPage(View page, float position) {
		float distance = Math.min(Math.abs(position), 1);
		float scale = 1 - (1 - MIN_SCALE) * distance;
		page.setScaleX(scale);
		page.setScaleY(scale);
		page.setAlpha(1 - (1 - MIN_ALPHA) * distance);
	}
}
