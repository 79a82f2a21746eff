/*
 * RelativeLayout that switches its descendants between two looks. The night look hides the
 * main_title header and gives main_prayer_layout, main_layout and the tab indicator the
 * night_background drawable. The day look shows the header and sets those views to the
 * day_background color. toggleBackground uses the header's visibility as its only state.
 * CardSwipeListener calls it on each card's ThemeToggleLayout when a swap starts.
 */
package com.elmelin.prayerassistant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.view.Indicator.TabPageIndicator;

/**
 * 背景切换布局：在两种背景之间切换，同时隐藏/显示顶栏。
 */
public class ThemeToggleLayout extends RelativeLayout {

	/** 隐藏顶栏，并把各布局背景设为另一种背景 */
	public void applyNightBackground() {
		final RelativeLayout header = (RelativeLayout) findViewById(R.id.main_title);
		// The header must exist, since a null result would throw here; the three background
		// targets are each optional.
		header.setVisibility(GONE);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.main_prayer_layout);
		if (layout != null) layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.night_background));
		layout = (RelativeLayout) findViewById(R.id.main_layout);
		if (layout != null) layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.night_background));
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.day_prayer_tab_indicator);
		if (indicator != null) indicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.night_background));
	}

	/** 恢复默认背景，显示顶栏 */
	public void applyDayBackground() {
		final RelativeLayout header = (RelativeLayout) findViewById(R.id.main_title);
		header.setVisibility(VISIBLE);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.main_prayer_layout);
		if (layout != null) layout.setBackgroundResource(R.color.day_background);
		layout = (RelativeLayout) findViewById(R.id.main_layout);
		if (layout != null) layout.setBackgroundResource(R.color.day_background);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.day_prayer_tab_indicator);
		if (indicator != null) indicator.setBackgroundResource(R.color.day_background);
	}

	/** 根据当前顶栏可见性自动切换到相反的模式 */
	public void toggleBackground() {
		final RelativeLayout header = (RelativeLayout) findViewById(R.id.main_title);
		// INVISIBLE counts as visible here, so only a GONE header switches back to the day look.
		if (header.getVisibility() != View.GONE) {
			applyNightBackground();
		} else {
			applyDayBackground();
		}
	}

	public ThemeToggleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
