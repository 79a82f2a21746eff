/*
 * Stand-in for a Google Play services internal marker annotation, named on the vendored classes
 * in com/google/android/gms/ads/mediation.
 */
package com.google.android.gms.internal;

public @interface aj {
}
