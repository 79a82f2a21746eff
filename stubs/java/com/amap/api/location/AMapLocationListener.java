/*
 * Stand-in for the AMap location SDK's listener: onLocationChanged receives each located result.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
