/*
 * Stand-in for the Netroid HTTP library: one HTTP request, its headers, body and listener. A
 * subclass reads the response into its result type.
 */
package com.duowan.mobile.netroid;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class Request<T> {
    private final String url;
    private Listener<T> listener;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);
    private volatile boolean canceled;

    protected Request(String url, Listener<T> listener) {
        this.url = url;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /** Accepted for the callers' sake; this stand-in keeps no response cache. */
    public void setCacheExpireTime(TimeUnit unit, int amount) {
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** "GET", or "POST" when the request has a body. */
    public String getMethod() {
        return getBody() == null ? "GET" : "POST";
    }

    /** The bytes to send, or null for none. */
    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return null;
    }

    /** Runs on the queue's thread just before the request is sent. */
    public void prepare() {
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Reads a successful response into the result; runs on the queue's thread. */
    public abstract T readResponse(HttpURLConnection connection, String charset)
            throws IOException;

    /** The whole response body as text. */
    protected static String readText(HttpURLConnection connection, String charset)
            throws IOException {
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString(charset);
        } finally {
            in.close();
        }
    }

    /** Tells the listener how much of the body has come, on the main looper. */
    protected void postProgress(final long fileSize, final long downloadedSize) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgressChange(fileSize, downloadedSize);
                }
            }
        });
    }

    /** Hands the result, or the error when it is not null, to the listener on the main looper. */
    void deliver(final T result, final NetroidError error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (canceled) {
                    listener.onCancel();
                } else if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onSuccess(result);
                }
                listener.onFinish();
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
