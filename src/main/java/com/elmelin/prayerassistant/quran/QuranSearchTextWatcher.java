/*
 * Shows the clear button only while the search field holds text, and runs a search with the full
 * text on each change.
 */
package com.elmelin.prayerassistant.quran;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class QuranSearchTextWatcher implements TextWatcher 
{
	final QuranSearchActivity activity;
	QuranSearchTextWatcher( QuranSearchActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void afterTextChanged( Editable s ) 
	{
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
		// Searches live only on API level 11 and above, read by parsing the SDK string. Older
		// devices run no search from here.
		if(Integer.parseInt( Build.VERSION.SDK ) >= 11)  
    	{
			activity.search( s.toString() );
    	}
	}
}
