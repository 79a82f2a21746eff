/*
 * Stand-in for the Netroid HTTP library: a GET whose result is the response body as text.
 */
package com.duowan.mobile.netroid.request;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.Request;

import java.io.IOException;
import java.net.HttpURLConnection;

public class StringRequest extends Request<String> {

    public StringRequest(String url, Listener<String> listener) {
        super(url, listener);
    }

    @Override
    public String readResponse(HttpURLConnection connection, String charset) throws IOException {
        return readText(connection, charset);
    }
}
