/*
 * Stand-in for a Google Play services internal class (a video controller), the return type of
 * the vendored com/google/android/gms/ads/mediation/n.java.
 */
package com.google.android.gms.internal;

public class axy {
}
