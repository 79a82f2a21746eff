/*
 * Stand-in for a Google Mobile Ads internal class (a native ad's image) named by the vendored
 * com/google/android/gms/ads/mediation/m.java; it only stores and returns it.
 */
package com.google.android.gms.ads.formats;

public class c {
}
