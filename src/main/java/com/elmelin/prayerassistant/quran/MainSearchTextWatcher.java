/*
 * Clearing the field to empty text, as the clear button does, still reaches onTextChanged, so the
 * activity runs a search on the empty string too. afterTextChanged then hides the clear image.
 */
package com.elmelin.prayerassistant.quran;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear image while the search field has text and hands each change to
 * MainSearchActivity.onTextChanged.
 */
class MainSearchTextWatcher implements TextWatcher 
{
	final MainSearchActivity activity;
	MainSearchTextWatcher( MainSearchActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void afterTextChanged( Editable s ) 
	{
	    // GONE rather than INVISIBLE frees the image's space while the field is empty.
	    if ( s.length() == 0 )
	    {
	    	activity.clearButton.setVisibility( View.GONE );
	    }
	    else
	    {
	    	activity.clearButton.setVisibility( View.VISIBLE );
	    }
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		activity.onTextChanged( s.toString() );
	}
}
