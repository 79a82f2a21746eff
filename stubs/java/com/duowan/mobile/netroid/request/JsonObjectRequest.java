/*
 * Stand-in for the Netroid HTTP library: a request whose result is the response body as a JSON
 * object. Without a body it is a GET; with one it POSTs the body as JSON.
 */
package com.duowan.mobile.netroid.request;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class JsonObjectRequest extends Request<JSONObject> {
    private final JSONObject body;

    public JsonObjectRequest(String url, JSONObject body, Listener<JSONObject> listener) {
        super(url, listener);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public JSONObject readResponse(HttpURLConnection connection, String charset) throws IOException {
        try {
            return new JSONObject(readText(connection, charset));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
