/*
 * Stand-in for a Google Play services internal helper used by the vendored
 * com/google/android/gms/common/util/r.java: closes a stream, ignoring null and errors.
 */
package com.google.android.gms.common.util;

import java.io.Closeable;
import java.io.IOException;

public final class m {

    private m() {
    }

    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
