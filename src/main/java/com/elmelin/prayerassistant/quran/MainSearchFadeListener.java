/*
 * Sets a view's alpha to a fixed value when a view animation ends, so the view keeps its final
 * transparency. Start and repeat events do nothing.
 */
package com.elmelin.prayerassistant.quran;

import android.view.View;
import android.view.animation.Animation;

import com.nineoldandroids.view.ViewHelper;

class MainSearchFadeListener implements Animation.AnimationListener
{
	final MainSearchActivity activity;
	final View view;
	final float alpha;
	MainSearchFadeListener( MainSearchActivity activity, View view, float alpha )
	{
		this.activity = activity;
		this.view = view;
		this.alpha = alpha;
	}

	@Override
	public void onAnimationEnd(Animation animation) 
	{
		 ViewHelper.setAlpha( view, alpha );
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
