package com.elmelin.prayerassistant.FloatWindow;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The floating-window service, bound by SystemUtils.bindFxService when the float-window switch is
 * on. It only keeps the binding; nothing calls it.
 */
public class FxService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
