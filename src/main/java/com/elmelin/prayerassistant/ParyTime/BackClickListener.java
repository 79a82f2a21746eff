package com.elmelin.prayerassistant.ParyTime;

import android.view.View;

/**
 * The title bar's back button leaves the screen the same way as the back key.
 */
class BackClickListener implements View.OnClickListener {
	final PrayTimeActivity activity;

	BackClickListener(PrayTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
