package com.elmelin.prayerassistant.quran;

import android.view.View;

/**
 * Calls hideKeyboard first, then handles back as the system key would.
 */
class SearchBackClickListener implements View.OnClickListener
{
	final MainSearchActivity activity;
	SearchBackClickListener( MainSearchActivity activity )
	{
		this.activity = activity;
	}

	public void onClick( View v )
  {
		activity.hideKeyboard();
    activity.onBackPressed();
  }
}
