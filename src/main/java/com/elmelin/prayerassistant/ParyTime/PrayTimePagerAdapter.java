package com.elmelin.prayerassistant.ParyTime;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import org.joda.time.DateTime;
import org.joda.time.chrono.IslamicChronology;

/**
 * Day pages: page startPage is today, each page before or after it one day earlier or later, as
 * many on each side.
 */
class PrayTimePagerAdapter extends FragmentStatePagerAdapter {
	private int startPage;

	PrayTimePagerAdapter(FragmentManager fm, int startPage) {
		super(fm);
		this.startPage = startPage;
	}

	@Override
	public int getCount() {
		return startPage * 2 + 1;
	}

	@Override
	public Fragment getItem(int position) {
		// The date is kept in the Islamic chronology, like the home screen's; the page switches it
		// to ISO where it needs Gregorian fields.
		PrayTimeViewFragment page = new PrayTimeViewFragment();
		page.setDate(new DateTime(IslamicChronology.getInstance()).plusDays(position - startPage));
		return page;
	}
}
