package com.elmelin.prayerassistant.ParyTime;

import android.view.View;

import org.joda.time.DateTime;

/**
 * Tapping the date label brings the day pager and the list back to today.
 */
class DateClickListener implements View.OnClickListener {
	final PrayTimeActivity activity;

	DateClickListener(PrayTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PrayTimeFragment fragment = (PrayTimeFragment) activity.getSupportFragmentManager().findFragmentByTag(PrayTimeFragment.TAG);
		fragment.pager.setCurrentItem(fragment.startPage);
		activity.updateDate(new DateTime().toDate());
	}
}
