/*
 * Handles the time zone lookup for the city picked in LocationPickerDialog, acting only while the
 * dialog is showing. On success, it stores the time zone and country on the dialog and shows the
 * city name and confirm button. On failure, it hides both and shows the city_not_found message.
 */
package com.elmelin.prayerassistant.view;

import android.text.TextUtils;
import android.view.View;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.Entity.CityTimeZone;
import com.elmelin.prayerassistant.api.ResultCallback;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.CountryPrayerConfig;

class TimeZoneCallback implements ResultCallback<CityTimeZone> {
	final LocationPickerDialog owner;
	TimeZoneCallback(LocationPickerDialog owner) {
		this.owner = owner;
	}
	@Override
	public void onResult(CityTimeZone timeZone) {
		if (owner.isShowing()) {
			owner.timezone = timeZone.getTimezoneId();
			owner.countryName = timeZone.getCountryName();
			owner.locatingView.setVisibility(View.GONE);
			owner.resultView.setVisibility(View.VISIBLE);
			owner.resultView.setText(owner.cityName);
			owner.errorText.setVisibility(View.GONE);
			owner.confirmButton.setVisibility(View.VISIBLE);
			// Only when no country has been saved yet, the pick is saved at once. Coordinates are
			// stored as strings, automatic location is turned off and country defaults are applied
			// after the country is set. The dialog's callback then runs and the dialog closes.
			if (TextUtils.isEmpty(AppSettings.getCountryName())) {
				AppSettings.setLatitude(Double.toString(owner.latitude));
				AppSettings.setLongitude(Double.toString(owner.longitude));
				AppSettings.setTimeZoneId(owner.timezone);
				AppSettings.setCityName(owner.cityName);
				AppSettings.setCountryName(owner.countryName);
				AppSettings.setNoAutoLocation(true);
				CountryPrayerConfig.applyCountryDefaults(owner.countryName);
				owner.onCitySelected(owner.countryName);
				owner.callback.onAction();
				owner.dismiss();
			}
		}
	}
	@Override
	public void onFailure(String error) {
		if (owner.isShowing()) {
			owner.locatingView.setVisibility(View.GONE);
			owner.resultView.setVisibility(View.GONE);
			owner.errorText.setVisibility(View.VISIBLE);
			owner.confirmButton.setVisibility(View.GONE);
			owner.errorText.setText(owner.context.getString(R.string.city_not_found));
		}
	}
}
