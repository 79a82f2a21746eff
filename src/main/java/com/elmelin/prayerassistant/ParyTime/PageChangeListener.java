package com.elmelin.prayerassistant.ParyTime;

import android.support.v4.view.ViewPager;

import org.joda.time.DateTime;

/**
 * Keeps the fragment's current page and shows that page's day in the prayer list.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final PrayTimeFragment fragment;

	PageChangeListener(PrayTimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.currentPage = position;
		((PrayTimeActivity) fragment.getActivity()).updateDate(new DateTime().plusDays(position - fragment.startPage).toDate());
	}
}
