/*
 * Thread whose run prepares a Looper and loops; CrashHandler starts one per handled crash.
 */
package com.elmelin.prayerassistant.util;

import android.os.Looper;

class CrashLooperThread extends Thread {
    final CrashHandler owner;
    CrashLooperThread(CrashHandler owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        Looper.prepare();
        Looper.loop();
    }
}
