/*
 * Applies each value a ValueAnimator produces as the alpha of one view, using the nineoldandroids
 * helper.
 */
package com.elmelin.prayerassistant.quran;

import android.animation.ValueAnimator;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

class AlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final MainSearchActivity activity;
	final View view;
	AlphaAnimatorUpdateListener( MainSearchActivity activity, View view )
	{
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) 
	{
      // The animator must produce Float values; any other value type makes this cast fail.
      Float value = (Float)animation.getAnimatedValue();
      ViewHelper.setAlpha( view, value.floatValue() );
	}

}
