/*
 * On click, hides the soft keyboard using the result list's window token. It then has the activity
 * fade the touch layout to fully transparent, with a duration argument of 500.
 */
package com.elmelin.prayerassistant.quran;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elmelin.prayerassistant.view.ClickCallback;

class QuranSearchCloseListener implements ClickCallback
{
	final QuranSearchActivity activity;
	QuranSearchCloseListener( QuranSearchActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View arg0 ) 
	{
		InputMethodManager imm = (InputMethodManager) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
    imm.hideSoftInputFromWindow( activity.resultList.getWindowToken(), 0);
    activity.fadeView( activity.touchLayout, 0.0f, 500 );
	}

}
