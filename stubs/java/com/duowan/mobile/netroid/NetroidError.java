/*
 * Stand-in for the Netroid HTTP library: why a request failed (no connection, an HTTP error
 * status, or a body that could not be read).
 */
package com.duowan.mobile.netroid;

public class NetroidError extends Exception {

    public NetroidError(String message) {
        super(message);
    }

    public NetroidError(Throwable cause) {
        super(cause);
    }
}
