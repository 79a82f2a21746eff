/*
 * Last step of choosing a city from the search list. It receives the time zone looked up for the
 * coordinates that PlaceDetailCallback stored on the picker, saves the whole location and closes
 * the picker. It reaches the picker through its parent PlaceDetailCallback and that callback's
 * PredictionClickListener. It shares the parent's loading dialog and closes it on both success and
 * failure. If the picker has already been closed, the result is dropped and only the loading
 * dialog is closed.
 */
package com.elmelin.prayerassistant.view;

import android.view.View;

import com.elmelin.prayerassistant.Entity.CityTimeZone;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.api.ResultCallback;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.CountryPrayerConfig;

class CityTimeZoneCallback
        implements ResultCallback<CityTimeZone> {
    final PlaceDetailCallback parent;

    CityTimeZoneCallback(PlaceDetailCallback placeDetailCallback) {
        this.parent = placeDetailCallback;
    }

    @Override
    public void onResult(CityTimeZone cityTimeZone) {
        // This runs before the isShowing check, so the loading dialog never stays up, even when
        // the picker is already gone.
        this.parent.progressDialog.dismiss();
        if (this.parent.parentClick.picker.isShowing()) {
            AppSettings.setLatitude(Double.toString(this.parent.parentClick.picker.latitude));
            AppSettings.setLongitude(Double.toString(this.parent.parentClick.picker.longitude));
            AppSettings.setTimeZoneId(cityTimeZone.getTimezoneId());
            AppSettings.setCityName(this.parent.parentClick.picker.cityName);
            AppSettings.setCountryName(cityTimeZone.getCountryName());
            // This search path records auto-location as not disabled, while ConfirmClickListener
            // stores true for a confirmed automatic fix.
            AppSettings.setNoAutoLocation(false);
            CountryPrayerConfig.applyCountryDefaults(cityTimeZone.getCountryName());
            // Settings are written and country defaults applied before the picker's callback runs,
            // so onAction sees the new location.
            this.parent.parentClick.picker.onCitySelected(cityTimeZone.getCountryName());
            this.parent.parentClick.picker.callback.onAction();
            this.parent.parentClick.picker.dismiss();
        }
    }

    @Override
    public void onFailure(String error) {
        this.parent.progressDialog.dismiss();
        if (this.parent.parentClick.picker.isShowing()) {
            this.parent.parentClick.picker.locatingView.setVisibility(View.GONE);
            this.parent.parentClick.picker.resultView.setVisibility(View.GONE);
            this.parent.parentClick.picker.errorText.setVisibility(View.VISIBLE);
            this.parent.parentClick.picker.confirmButton.setVisibility(View.GONE);
            this.parent.parentClick.picker.errorText.setText(this.parent.parentClick.picker.context.getString(R.string.text_no_internet));
        }
    }
}
