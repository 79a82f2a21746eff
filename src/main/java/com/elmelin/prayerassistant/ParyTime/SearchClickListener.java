package com.elmelin.prayerassistant.ParyTime;

import android.content.Intent;
import android.view.View;

import com.elmelin.prayerassistant.quran.QuranSearchActivity;

/**
 * The title bar's search button opens the Quran search screen.
 */
class SearchClickListener implements View.OnClickListener {
	final PrayTimeActivity activity;

	SearchClickListener(PrayTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, QuranSearchActivity.class));
	}
}
