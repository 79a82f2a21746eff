/*
 * Connection callbacks for binding the floating-window service; both are empty, so connection and
 * disconnection are ignored.
 */
package com.elmelin.prayerassistant.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class FxServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

}
