/*
 * Stand-in for the Netroid HTTP library: the callback of one request. Every call comes on the main
 * looper: onSuccess or onError (onCancel for a cancelled request), then onFinish; downloads also
 * report onProgressChange along the way.
 */
package com.duowan.mobile.netroid;

public abstract class Listener<T> {

    public abstract void onSuccess(T response);

    public void onError(NetroidError error) {
    }

    public void onCancel() {
    }

    public void onFinish() {
    }

    public void onProgressChange(long fileSize, long downloadedSize) {
    }
}
