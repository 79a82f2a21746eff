/*
 * Declares the single method getVideoController, which returns an axy.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.axy;

public interface n {
   axy getVideoController();
}
