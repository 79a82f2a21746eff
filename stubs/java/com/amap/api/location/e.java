/*
 * Stand-in for the AMap location SDK's listener under the short name the code calls: a receives
 * each located result.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface e extends LocationListener {

    void a(AMapLocation location);
}
