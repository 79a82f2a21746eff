/*
 * Stand-in for the Netroid HTTP library: what sends a request. It returns the open connection
 * with the request sent, for the caller to read the response from.
 */
package com.duowan.mobile.netroid.stack;

import com.duowan.mobile.netroid.Request;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface HttpStack {

    HttpURLConnection performRequest(Request<?> request, int timeoutMs) throws IOException;
}
