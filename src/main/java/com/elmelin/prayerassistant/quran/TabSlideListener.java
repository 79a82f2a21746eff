package com.elmelin.prayerassistant.quran;

import android.view.animation.Animation;

/**
 * Listens to the tab indicator's slide. Nothing is left to do at its end: fillAfter keeps the
 * indicator at the new tab, and onPageSelected has already set the tab colours and currentPage.
 */
class TabSlideListener implements Animation.AnimationListener
{
	final QuranActivity activity;
	TabSlideListener( QuranActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) 
	{
	}

	@Override
	public void onAnimationRepeat(Animation animation) 
	{
	}

	@Override
	public void onAnimationStart(Animation animation) 
	{
	}

}
