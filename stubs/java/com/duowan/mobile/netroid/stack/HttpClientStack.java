/*
 * Stand-in for the Netroid HTTP library's stack for old Android releases; it sends requests the
 * same way as HurlStack.
 */
package com.duowan.mobile.netroid.stack;

public class HttpClientStack extends HurlStack {

    public HttpClientStack(String userAgent) {
        super(userAgent, null);
    }
}
