/*
 * Publishes the bound media service on the application singleton for other code to reach;
 * disconnection leaves that field unchanged.
 */
package com.elmelin.prayerassistant.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.mediaplay.LocalServiceBinder;

final class LocalServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is assumed to be a LocalServiceBinder; any other binder type throws
        // ClassCastException here.
        MuslinApplication.getInstance().localService = ((LocalServiceBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

}
