/*
 * Stand-in for the Netroid HTTP library: sends requests over HttpURLConnection with the given
 * User-Agent. When the system property netroid.server is set (e.g. http://127.0.0.1:8089), every
 * request goes to that server with its own path and query instead of to its own host.
 */
package com.duowan.mobile.netroid.stack;

import com.duowan.mobile.netroid.Request;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class HurlStack implements HttpStack {
    private final String userAgent;

    /** The app passes no socket factory, so connections use the platform's. */
    public HurlStack(String userAgent, SSLSocketFactory sslSocketFactory) {
        this.userAgent = userAgent;
    }

    @Override
    public HttpURLConnection performRequest(Request<?> request, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) target(request.getUrl()).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setRequestMethod(request.getMethod());
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
        }
        return connection;
    }

    /** The URL to open: the request's own, or its path and query on the netroid.server host. */
    static URL target(String url) throws IOException {
        URL own = new URL(url);
        String server = System.getProperty("netroid.server");
        if (server == null || server.isEmpty()) {
            return own;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        String file = own.getFile();
        return new URL(server + (file.startsWith("/") ? file : "/" + file));
    }
}
