/*
 * On click, hides the soft keyboard using the search field's window token. It then has the
 * activity animate the touch layout's alpha to 0, with a duration argument of 500.
 */
package com.elmelin.prayerassistant.quran;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elmelin.prayerassistant.view.ClickCallback;

class SearchCloseClickListener implements ClickCallback
{
	final MainSearchActivity activity;
	SearchCloseClickListener( MainSearchActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View arg0 ) 
	{
		InputMethodManager imm = (InputMethodManager) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
    imm.hideSoftInputFromWindow( activity.searchInput.getWindowToken(), 0);
    activity.animateAlpha( activity.touchLayout, 0.0f, 500 );
	}

}
