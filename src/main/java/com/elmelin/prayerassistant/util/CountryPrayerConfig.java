/*
 * Maps a country name to default prayer settings. It checks fixed groups of names in order and
 * writes the first matching group's values through the AppSettings setters, which persist them and
 * update the cached fields.
 */
package com.elmelin.prayerassistant.util;

public class CountryPrayerConfig {
    public static final String[] westAsiaCountries = {
            "Iran","Iraq"
    };
    public static final String[] americasCountries = {
            "Canada","United States"
    };
    public static final String[] europeanCountries = {
            "Russia","Turkey","Belgium","Morocco"
    };
    public static final String[] arabAndSoutheastAsiaCountries = {
            "Egypt","Algeria","Syria","Lebanon",
            "Malaysia","Indonesia","Singapore"
    };

    public static final String[] southAsiaCountries = {
            "Pakistan","Afghanistan","Bangladesh","India","Kuwait"
    };
    public static final String[] gulfCountries = {
            "Oman","Qatar","Bahrain","Saudi Arabia",
            "United Arab Emirates"
    };
    /**
     * Compares case-insensitively, so "MALAYSIA" matches "Malaysia" in the first group and sets
     * conventions 5. Every matched group sets calculation method 0, high latitude adjustment 3,
     * daylight saving 0, calendar on and auto switch 1. The groups differ only in the conventions
     * value: 5, 1, 3, 2 and 4 in checking order. A null country throws NullPointerException from
     * toLowerCase. The return value is 0 on every path.
     */
    public static int applyCountryDefaults(String country){
        for(String name : arabAndSoutheastAsiaCountries){
            if(name.toLowerCase().equals(country.toLowerCase())){
                AppSettings.setCalculationMethod(0);
                AppSettings.setPrayerTimeConventions(5);
                AppSettings.setHighLatitudeAdjustment(3);
                AppSettings.setDaylightSavingTime(0);
                AppSettings.setCalendarEnabled(true);
                AppSettings.setAutoSwitch(1);
                return 0;
            }
        }
        for(String name : southAsiaCountries){
            if(name.toLowerCase().equals(country.toLowerCase())){
                AppSettings.setCalculationMethod(0);
                AppSettings.setPrayerTimeConventions(1);
                AppSettings.setHighLatitudeAdjustment(3);
                AppSettings.setDaylightSavingTime(0);
                AppSettings.setCalendarEnabled(true);
                AppSettings.setAutoSwitch(1);
                return 0;
            }
        }
        for(String name : europeanCountries){
            if(name.toLowerCase().equals(country.toLowerCase())){
                AppSettings.setCalculationMethod(0);
                AppSettings.setPrayerTimeConventions(3);
                AppSettings.setHighLatitudeAdjustment(3);
                AppSettings.setDaylightSavingTime(0);
                AppSettings.setCalendarEnabled(true);
                AppSettings.setAutoSwitch(1);
                return 0;
            }
        }
        for(String name : americasCountries){
            if(name.toLowerCase().equals(country.toLowerCase())){
                AppSettings.setCalculationMethod(0);
                AppSettings.setPrayerTimeConventions(2);
                AppSettings.setHighLatitudeAdjustment(3);
                AppSettings.setDaylightSavingTime(0);
                AppSettings.setCalendarEnabled(true);
                AppSettings.setAutoSwitch(1);
                return 0;
            }
        }
        for(String name : gulfCountries){
            if(name.toLowerCase().equals(country.toLowerCase())){
                AppSettings.setCalculationMethod(0);
                AppSettings.setPrayerTimeConventions(4);
                AppSettings.setHighLatitudeAdjustment(3);
                AppSettings.setDaylightSavingTime(0);
                AppSettings.setCalendarEnabled(true);
                AppSettings.setAutoSwitch(1);
                return 0;
            }
        }
        // When no group matches, e.g. "France", only conventions (3), calendar (on) and auto
        // switch (off) are written. Calculation method, high latitude adjustment and daylight
        // saving keep their previous stored values.
        AppSettings.setPrayerTimeConventions(3);
        AppSettings.setCalendarEnabled(true);
        AppSettings.setAutoSwitch(0);
        return 0;
    }
}
