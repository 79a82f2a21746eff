package com.elmelin.prayerassistant.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.CountryPrayerConfig;
import com.elmelin.prayerassistant.view.BooleanCallback;

/**
 * Handles the auto-mode toggle in SettingsActivity.
 */
class AutoModeToggleListener implements
		BooleanCallback {

	final LinearLayout layout;
	final SettingsActivity activity;
	final TextView textView;

	AutoModeToggleListener(SettingsActivity activity,
			final LinearLayout specialLayout, final TextView alterText) {
		this.activity = activity;
		this.layout = specialLayout;
		this.textView = alterText;

	}

	@Override
	public void onResult(boolean checked) {
		// Country defaults are applied before getConventionLabel, so the label shows the method they
		// set. Turning the toggle off stores auto switch 2, which SettingsActivity reads as off.
		if (checked) {
			layout.startAnimation(activity.hideAnimation);
			CountryPrayerConfig
					.applyCountryDefaults(AppSettings.getCountryName());
			textView.setText(activity.getConventionLabel());
			textView.setVisibility(View.VISIBLE);
		} else {
			layout.startAnimation(activity.showAnimation);
			layout.setVisibility(View.VISIBLE);
			textView.setVisibility(View.GONE);
			AppSettings.setAutoSwitch(2);
		}
	}
}
