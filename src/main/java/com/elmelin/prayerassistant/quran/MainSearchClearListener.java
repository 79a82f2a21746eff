/*
 * Empties the search field on click, then asks the input method to show the soft keyboard for that
 * field so typing can start again at once.
 */
package com.elmelin.prayerassistant.quran;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MainSearchClearListener implements View.OnClickListener
{
  final MainSearchActivity activity;

  MainSearchClearListener( MainSearchActivity activity )
	{
  	this.activity = activity;
	}
  
	public void onClick( View v )
  {
    activity.searchInput.setText( "" );
    final InputMethodManager imm = (InputMethodManager)activity.searchInput.getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
    imm.showSoftInput( activity.searchInput, 0 );
  }
}
