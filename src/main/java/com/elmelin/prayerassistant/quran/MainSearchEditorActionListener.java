/*
 * Handles the keyboard's search action: it hides the soft keyboard and passes the field's current
 * text to the activity's onTextChanged.
 */
package com.elmelin.prayerassistant.quran;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class MainSearchEditorActionListener implements TextView.OnEditorActionListener
{ 
	final MainSearchActivity activity;
	MainSearchEditorActionListener( MainSearchActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction( TextView arg0, int actionId, KeyEvent arg2 ) 
	{
		if ( actionId == EditorInfo.IME_ACTION_SEARCH )
    {
    	InputMethodManager imm = (InputMethodManager) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
      imm.hideSoftInputFromWindow( activity.searchInput.getWindowToken(), 0 );
      activity.onTextChanged( activity.searchInput.getText().toString() );
      // Returning true consumes the search action. Any other action returns false, so the default
      // handling still runs.
      return true;
    }
    return false;
	}

}
