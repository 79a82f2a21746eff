/*
 * Stand-in for the Netroid HTTP library: performs one request through the stack, retrying after
 * a timeout as the request's retry policy allows, and turns an HTTP error status into an error.
 * Bodies are read in the given charset unless the response names its own.
 */
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.DefaultRetryPolicy;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.stack.HttpStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

public class BasicNetwork {
    private final HttpStack stack;
    private final String charset;

    public BasicNetwork(HttpStack stack, String charset) {
        this.stack = stack;
        this.charset = charset;
    }

    public <T> T performRequest(Request<T> request) throws NetroidError {
        DefaultRetryPolicy policy = request.getRetryPolicy();
        int timeoutMs = policy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = stack.performRequest(request, timeoutMs);
                int status = connection.getResponseCode();
                if (status < 200 || status > 299) {
                    throw new NetroidError("HTTP " + status + " for " + request.getUrl());
                }
                return request.readResponse(connection, charsetOf(connection));
            } catch (SocketTimeoutException e) {
                if (attempt >= policy.maxRetries) {
                    throw new NetroidError(e);
                }
                timeoutMs += (int) (timeoutMs * policy.backoffMultiplier);
            } catch (IOException e) {
                throw new NetroidError(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    private String charsetOf(HttpURLConnection connection) {
        String type = connection.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring("charset=".length()).replace("\"", "");
                }
            }
        }
        return charset;
    }
}
