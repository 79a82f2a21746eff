package com.elmelin.prayerassistant.ParyTime;

import android.content.Context;
import android.text.format.DateUtils;

import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.util.AppSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Computes one day's six times (Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha, the order of reader_1..6)
 * at the saved place from the saved prayer settings. The sun's position comes from the usual
 * low-precision formulas (declination and equation of time from the Julian day); each time is the
 * moment the sun reaches the convention's angle below the horizon, or the Asr shadow length.
 */
public class PrayTimeUtils {
	/**
	 * By the convention number (AppSettings.prayerTimeConventions): 0 and 3 Muslim World League,
	 * 1 Karachi, 2 ISNA, 4 Makkah (Umm al-Qura), 5 Egypt, 6 Tehran. Columns: Fajr angle, Isha angle
	 * (or minutes after Maghrib when the third column is 1), Maghrib angle (0 means at sunset).
	 */
	private static final double[][] CONVENTIONS = {
			{18, 17, 0, 0},
			{18, 18, 0, 0},
			{15, 15, 0, 0},
			{18, 17, 0, 0},
			{18.5, 90, 1, 0},
			{19.5, 17.5, 0, 0},
			{17.7, 14, 0, 4.5}};
	// Sun's upper limb on the horizon, with refraction.
	private static final double RISE_SET_ANGLE = 0.833;

	public static ArrayList<String> getPrayerTimes(Date date) {
		Context context = MuslinApplication.getAppContext();
		int convention = AppSettings.loadPrayerTimeConventions(context);
		double[] method = CONVENTIONS[convention];
		// 0 is the standard school (shadow = object length), 1 Hanafi (twice the length).
		int asrFactor = AppSettings.loadCalculationMethod(context) == 1 ? 2 : 1;
		int highLatitude = AppSettings.loadHighLatitudeAdjustment(context);
		int daylightSaving = AppSettings.loadDaylightSavingTime(context);
		int[] offsets = {AppSettings.loadFajrTime(context), AppSettings.loadSunriseTime(context),
				AppSettings.loadDhuhrTime(context), AppSettings.loadAsrTime(context),
				AppSettings.loadMaghribTime(context), AppSettings.loadIshaaTime(context)};
		double lat = AppSettings.getLatitude();
		double lng = AppSettings.getLongitude();

		// The day is the date's calendar day at the saved place.
		TimeZone zone = AppSettings.getTimeZone();
		Calendar day = Calendar.getInstance(zone);
		day.setTime(date);
		int year = day.get(Calendar.YEAR), month = day.get(Calendar.MONTH) + 1, dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
		double jd = julianDay(year, month, dayOfMonth) - lng / (15 * 24);

		// Local solar hours of Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha, refined from rough
		// guesses (each pass takes the sun's position at the previous result).
		double[] t = {5, 6, 12, 13, 18, 18, 18};
		for (int i = 0; i < 2; i++) {
			t = new double[]{
					sunAngleTime(jd, t[0], method[0], lat, true),
					sunAngleTime(jd, t[1], RISE_SET_ANGLE, lat, true),
					midDay(jd, t[2]),
					asrTime(jd, t[3], asrFactor, lat),
					sunAngleTime(jd, t[4], RISE_SET_ANGLE, lat, false),
					sunAngleTime(jd, t[5], method[3] == 0 ? RISE_SET_ANGLE : method[3], lat, false),
					sunAngleTime(jd, t[6], method[2] == 1 ? RISE_SET_ANGLE : method[1], lat, false)};
		}
		// To hours of universal time.
		for (int i = 0; i < t.length; i++) {
			t[i] -= lng / 15;
		}

		// High latitudes: Fajr is kept no earlier than sunrise minus a portion of the night, Isha
		// (and an angle Maghrib) no later than sunset plus it. 1 half the night, 2 a seventh, 3 the
		// angle / 60 of it; 0 leaves them (a time the sun never reaches shows as "--:--").
		if (highLatitude != 0) {
			double night = 24 - (t[4] - t[1]);
			t[0] = adjustHighLatitude(t[0], t[1], method[0], night, highLatitude, true);
			if (method[2] == 0) {
				t[6] = adjustHighLatitude(t[6], t[4], method[1], night, highLatitude, false);
			}
			if (method[3] != 0) {
				t[5] = adjustHighLatitude(t[5], t[4], method[3], night, highLatitude, false);
			}
		}
		if (method[3] == 0) {
			t[5] = t[4];
		}
		if (method[2] == 1) {
			t[6] = t[5] + method[1] / 60;
		}

		// Daylight saving: 0 follows the zone's own rule, 1 is off (standard time), 2 is on.
		SimpleDateFormat format = PrayTimeAdapter.getTimeFormat();
		if (daylightSaving != 0) {
			format.setTimeZone(new SimpleTimeZone(zone.getRawOffset() + (daylightSaving == 2 ? 3600000 : 0), zone.getID()));
		}
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(year, month - 1, dayOfMonth);
		long midnight = utc.getTimeInMillis();

		ArrayList<String> result = new ArrayList<String>();
		// Sunset (index 4) is not shown. The offsets are stored as minutes + 60.
		int[] shown = {0, 1, 2, 3, 5, 6};
		for (int i = 0; i < shown.length; i++) {
			double hours = t[shown[i]] + (offsets[i] - 60) / 60.0;
			if (Double.isNaN(hours)) {
				result.add("--:--");
			} else {
				result.add(format.format(new Date(midnight + Math.round(hours * 60) * DateUtils.MINUTE_IN_MILLIS)));
			}
		}
		return result;
	}

	private static double adjustHighLatitude(double time, double base, double angle, double night, int rule, boolean before) {
		double portion = (rule == 1 ? 1 / 2.0 : rule == 2 ? 1 / 7.0 : angle / 60) * night;
		double diff = before ? base - time : time - base;
		if (Double.isNaN(time) || diff > portion) {
			time = before ? base - portion : base + portion;
		}
		return time;
	}

	// Julian day at 0h UT of a Gregorian date.
	private static double julianDay(int year, int month, int day) {
		if (month <= 2) {
			year -= 1;
			month += 12;
		}
		double a = Math.floor(year / 100.0);
		double b = 2 - a + Math.floor(a / 4);
		return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
	}

	// {declination in degrees, equation of time in hours} at Julian day jd.
	private static double[] sunPosition(double jd) {
		double d = jd - 2451545.0;
		double g = Math.toRadians(fix(357.529 + 0.98560028 * d, 360));
		double q = fix(280.459 + 0.98564736 * d, 360);
		double l = Math.toRadians(fix(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g), 360));
		double e = Math.toRadians(23.439 - 0.00000036 * d);
		double ra = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15;
		return new double[]{Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l))), q / 15 - fix(ra, 24)};
	}

	// Local solar hour of the sun's transit.
	private static double midDay(double jd, double hours) {
		return fix(12 - sunPosition(jd + hours / 24)[1], 24);
	}

	// Hour the sun is angle degrees below the horizon, before (morning) or after (evening) noon.
	private static double sunAngleTime(double jd, double hours, double angle, double lat, boolean morning) {
		double decl = Math.toRadians(sunPosition(jd + hours / 24)[0]);
		double phi = Math.toRadians(lat);
		double t = Math.toDegrees(Math.acos((-Math.sin(Math.toRadians(angle)) - Math.sin(decl) * Math.sin(phi))
				/ (Math.cos(decl) * Math.cos(phi)))) / 15;
		double noon = midDay(jd, hours);
		return morning ? noon - t : noon + t;
	}

	// Hour the shadow is factor times the object's length plus its noon shadow.
	private static double asrTime(double jd, double hours, int factor, double lat) {
		double decl = sunPosition(jd + hours / 24)[0];
		double angle = -Math.toDegrees(Math.atan(1 / (factor + Math.tan(Math.toRadians(Math.abs(lat - decl))))));
		return sunAngleTime(jd, hours, angle, lat, false);
	}

	private static double fix(double value, double range) {
		return value - range * Math.floor(value / range);
	}
}
