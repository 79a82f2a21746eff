/*
 * Hosts the ViewPager of day pages. PrayTimePagerAdapter is built with start page 100, the pager
 * jumps there without a scroll animation, and page changes are passed to a PageChangeListener that
 * holds this fragment.
 */
package com.elmelin.prayerassistant.ParyTime;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.anim.PageTransformer;

public class PrayTimeFragment extends Fragment {
	public static final String TAG = PrayTimeFragment.class.getSimpleName();
	public ViewPager pager;
	/**
	 * Only startPage is initialised here, and currentPage stays 0 until something sets it.
	 */
	int currentPage, startPage = 100;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.pray_time_fragment, container, false);
		pager = (ViewPager) root.findViewById(R.id.view_pager);
		pager.setAdapter(new PrayTimePagerAdapter(getActivity().getSupportFragmentManager(), startPage));
		pager.setPageTransformer(true, new PageTransformer());

		pager.setCurrentItem(startPage, false);
		pager.addOnPageChangeListener(new PageChangeListener(this));
		return root;
	}
}
