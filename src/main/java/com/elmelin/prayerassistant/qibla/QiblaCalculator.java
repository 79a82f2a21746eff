package com.elmelin.prayerassistant.qibla;

import com.elmelin.prayerassistant.util.AppSettings;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import qibla.Location;

public class QiblaCalculator {
	/**
	 * Built from the saved latitude and longitude, the current zone offset in hours, and 0.
	 */
	public static Location createCalculator() {
		Location calculator = new Location(
						AppSettings.getLatitude(),
						AppSettings.getLongitude(),
						getTimeZoneOffset(),
						0);
		return calculator;
	}
	
	// whole hours of the local time zone offset
	private static double getTimeZoneOffset() {
		GregorianCalendar localCalendar = new GregorianCalendar();
		final TimeZone timeZone = localCalendar.getTimeZone();
		long time = localCalendar.getTimeInMillis();
		int offset = timeZone.getOffset(time);
		// getOffset includes daylight saving. Integer division drops minutes: +5:30 (19,800,000
		// ms) gives 5, and -3:30 gives -3.
		int hour = offset / (60 * 60 * 1000);
		return hour;
	}
}
