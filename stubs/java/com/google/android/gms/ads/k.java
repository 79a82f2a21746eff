/*
 * Stand-in for a Google Mobile Ads internal class (a video controller) named by the vendored
 * files in com/google/android/gms/ads/mediation; they only store and return it.
 */
package com.google.android.gms.ads;

public class k {
}
