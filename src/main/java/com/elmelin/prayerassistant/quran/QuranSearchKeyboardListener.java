/*
 * Checks on every global layout pass whether the soft keyboard seems open on the search screen. It
 * fades the touch layout fully in if so and fully out if not.
 */
package com.elmelin.prayerassistant.quran;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class QuranSearchKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener 
{
	final QuranSearchActivity activity;
	QuranSearchKeyboardListener( QuranSearchActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() 
  {
    Rect r = new Rect();
    activity.rootView.getWindowVisibleDisplayFrame( r );

    int screenHeight = activity.rootView.getRootView().getHeight();
    // This is the screen height left below the visible frame. Anything above 100 pixels is taken
    // as a keyboard; for example, 1920 minus 1150 gives 770.
    int heightDiff = screenHeight - ( r.bottom );

    if (heightDiff > 100) 
    { // if more than 100 pixels, its probably a keyboard...
    	activity.fadeView( activity.touchLayout, 1.0f, 500 );
    }
    else
    {
    	activity.fadeView( activity.touchLayout, 0.0f, 500 );
    }
  }

}
