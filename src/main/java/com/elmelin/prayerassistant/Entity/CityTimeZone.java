package com.elmelin.prayerassistant.Entity;

/**
 * GeoNames timezoneJSON reply; Gson fills the fields by their JSON names.
 */
public class CityTimeZone {
    private String timezoneId;
    private String countryName;

    public String getTimezoneId() {
        return timezoneId;
    }

    public String getCountryName() {
        return countryName;
    }
}
