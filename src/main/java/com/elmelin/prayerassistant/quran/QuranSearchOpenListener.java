/*
 * Opens the search screen on click by starting QuranSearchActivity from the Quran activity with an
 * explicit intent.
 */
package com.elmelin.prayerassistant.quran;

import android.content.Intent;
import android.view.View;

class QuranSearchOpenListener implements View.OnClickListener
{
	final QuranActivity activity;
	QuranSearchOpenListener( QuranActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View v ) 
	{
		Intent intent = new Intent( activity, QuranSearchActivity.class );
    activity.startActivity( intent );
	}
}
