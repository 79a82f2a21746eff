package com.elmelin.prayerassistant.setting;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.CountryPrayerConfig;
import com.elmelin.prayerassistant.view.BooleanCallback;

/**
 * Handles the auto-mode toggle in SettingsActivity.
 */
class ReminderToggleListener implements
		BooleanCallback {

	final LinearLayout layout;
	final SettingsActivity activity;
	final TextView textView;

	ReminderToggleListener(SettingsActivity acti,
			final LinearLayout specialLayout, final TextView alterText) {
		this.activity = acti;
		this.layout = specialLayout;
		this.textView = alterText;

	}

	@Override
	public void onResult(boolean checked) {
		// Country defaults are applied before dismissPopup, so the label shows the method they
		// set. Turning the toggle off stores auto switch 2, which SettingsActivity reads as off.
		if (checked) {
			layout.startAnimation(activity.hideAnimation);
			CountryPrayerConfig
					.applyCountryDefaults(AppSettings.getCountryName());
			textView.setText(activity.dismissPopup());
			textView.setVisibility(TextView.VISIBLE);
		} else {
			layout.startAnimation(activity.showAnimation);
			layout.setVisibility(LinearLayout.VISIBLE);
			textView.setVisibility(TextView.GONE);
			AppSettings.setAutoSwitch(2);
		}
	}
}
