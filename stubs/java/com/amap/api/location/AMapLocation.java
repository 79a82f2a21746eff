/*
 * Stand-in for the AMap location SDK's result: a location with an error code (0 when it holds a
 * fix) and the city name found for it.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final ErrorInfo errorInfo;
    private final String city;

    /** A result holding a fix. */
    AMapLocation(Location fix, String city) {
        super(fix);
        this.errorInfo = new ErrorInfo(0);
        this.city = city;
    }

    /** A result without a fix. */
    AMapLocation(int errorCode) {
        super("lbs");
        this.errorInfo = new ErrorInfo(errorCode);
        this.city = null;
    }

    /** The error of this result; its code is 0 when there is a fix. */
    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    /** The city name, or null when none is known. */
    public String getCity() {
        return city;
    }

    /** Why a location could not be had. */
    public static class ErrorInfo {
        private final int errorCode;

        ErrorInfo(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
