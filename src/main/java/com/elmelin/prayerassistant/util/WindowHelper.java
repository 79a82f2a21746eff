/*
 * Turns on hardware acceleration for an activity's window on API 14 and above; on older versions
 * the window is left unchanged.
 */
package com.elmelin.prayerassistant.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public final class WindowHelper {

    /**
     * 为窗口开启硬件加速
     * */

    public static void setLayoutFlag(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {//版本4.0及以上
            try {

                // Passing the flag as both value and mask sets only that bit; if this throws, the
                // exception is printed and the window keeps its flags.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
