/*
 * Stand-in for the AMap location SDK's manager, over Android's LocationManager. A request hands
 * the listener, on the main looper, the newest last known fix of any provider, else the next fix
 * of an enabled provider; without a fix (no enabled provider, no permission, or none within
 * 30 s) it hands a result with a non-zero error code. The city name comes from Android's Geocoder
 * where it has one.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class LocationManagerProxy {
    /** Error code of a result without a fix. */
    static final int ERROR_NO_FIX = 12;
    private static final long FIX_TIMEOUT_MS = 30000;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private LocationListener updates;
    private Runnable timeout;

    private LocationManagerProxy(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The manager for the context. */
    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /**
     * Locates once for the listener. Any provider name ("lbs" included) means whichever provider
     * the device has; the time and distance are not used.
     */
    public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        this.listener = listener;
        Location fix = lastKnownFix();
        if (fix != null) {
            deliver(fix);
            return;
        }
        String live = enabledProvider();
        if (live == null) {
            deliver(null);
            return;
        }
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                deliver(location);
            }
        };
        timeout = new Runnable() {
            @Override
            public void run() {
                deliver(null);
            }
        };
        try {
            locationManager.requestLocationUpdates(live, 0, 0, updates, Looper.getMainLooper());
            handler.postDelayed(timeout, FIX_TIMEOUT_MS);
        } catch (SecurityException e) {
            deliver(null);
        }
    }

    /** Whether GPS may be used; accepted, as this stand-in uses whatever provider there is. */
    public void setGpsEnable(boolean gpsEnable) {
    }

    /** Stops locating for the listener. */
    public void removeUpdates(AMapLocationListener listener) {
        if (this.listener == listener) {
            stop();
            this.listener = null;
        }
    }

    /** Releases the manager. */
    public void destroy() {
        stop();
        listener = null;
    }

    private void stop() {
        if (updates != null) {
            locationManager.removeUpdates(updates);
            updates = null;
        }
        if (timeout != null) {
            handler.removeCallbacks(timeout);
            timeout = null;
        }
    }

    /** Ends the request and posts its result (null: no fix) to the listener. */
    private void deliver(final Location fix) {
        stop();
        final AMapLocationListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target == null || target != listener) {
                    return;
                }
                target.onLocationChanged(fix != null ? new AMapLocation(fix, cityOf(fix)) : new AMapLocation(ERROR_NO_FIX));
            }
        });
    }

    private Location lastKnownFix() {
        Location newest = null;
        if (locationManager == null) {
            return null;
        }
        for (String name : new String[]{LocationManager.GPS_PROVIDER,
                LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location fix = locationManager.getLastKnownLocation(name);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider, or no such provider
            }
        }
        return newest;
    }

    private String enabledProvider() {
        if (locationManager == null) {
            return null;
        }
        for (String name : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (locationManager.isProviderEnabled(name)) {
                return name;
            }
        }
        return null;
    }

    private String cityOf(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(
                    fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            // no geocoder service or no network: the city stays unknown
        }
        return null;
    }
}
