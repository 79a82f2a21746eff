/*
 * Saves the location the picker found automatically when the user taps confirm. It reads the
 * picker's coordinates, time zone, city and country, applies that country's defaults, notifies the
 * picker's callback and closes the picker.
 */
package com.elmelin.prayerassistant.view;

import android.view.View;

import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.CountryPrayerConfig;

class ConfirmClickListener
        implements View.OnClickListener {
    final LocationPickerDialog picker;

    ConfirmClickListener(LocationPickerDialog locationPickerDialog) {
        this.picker = locationPickerDialog;
    }

    public void onClick(View view) {
        AppSettings.setLatitude(Double.toString(this.picker.latitude));
        AppSettings.setLongitude(Double.toString(this.picker.longitude));
        AppSettings.setTimeZoneId(this.picker.timezone);
        AppSettings.setCityName(this.picker.cityName);
        AppSettings.setCountryName(this.picker.countryName);
        // Unlike the search path in CityTimeZoneCallback, this path records auto-location as
        // disabled.
        AppSettings.setNoAutoLocation(true);
        CountryPrayerConfig.applyCountryDefaults(this.picker.countryName);
        this.picker.onCitySelected(this.picker.countryName);
        this.picker.callback.onAction();
        this.picker.dismiss();
    }
}
