package com.elmelin.prayerassistant.mediaplay;

import android.os.Binder;

/**
 * Hands the running LocalService to whoever binds it (util/LocalServiceConnection).
 */
public class LocalServiceBinder extends Binder {
    private final LocalService service;

    public LocalServiceBinder(LocalService service) {
        this.service = service;
    }

    public LocalService getService() {
        return service;
    }
}
