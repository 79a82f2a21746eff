package com.elmelin.prayerassistant.quran;

import android.view.View;

/**
 * Calls hideKeyboard first, then handles back as the system key would.
 */
class QuranSearchBackListener implements View.OnClickListener
{
	final QuranSearchActivity activity;
	QuranSearchBackListener( QuranSearchActivity activity )
	{
		this.activity = activity;
	}

	public void onClick( View v )
  {
		activity.hideKeyboard();
    activity.onBackPressed();
  }
}
