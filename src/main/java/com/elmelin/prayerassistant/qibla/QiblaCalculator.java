/*
 * Builds the qibla library's location from the saved latitude and longitude plus the device's
 * current time zone offset.
 */
package com.elmelin.prayerassistant.qibla;

import android.text.format.DateUtils;

import com.elmelin.prayerassistant.util.AppSettings;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import qibla.Location;

public class QiblaCalculator {
	public static Location createLocation() {
		return new Location(
						AppSettings.getLatitude(),
						AppSettings.getLongitude(),
						getTimeZoneOffset(),
						0);
	}
	
	// whole hours of the local time zone offset
	private static double getTimeZoneOffset() {
		GregorianCalendar localCalendar = new GregorianCalendar();
		final TimeZone timeZone = localCalendar.getTimeZone();
		long time = localCalendar.getTimeInMillis();
		int offset = timeZone.getOffset(time);
		// Integer division truncates: an offset of +5:30 (19,800,000 ms) gives 5.
		return offset / DateUtils.HOUR_IN_MILLIS;
	}
}
