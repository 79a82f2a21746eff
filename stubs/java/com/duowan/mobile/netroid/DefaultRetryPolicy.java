/*
 * Stand-in for the Netroid HTTP library: the timeout of a request, how many times it is retried
 * after a timeout, and how much the timeout grows each retry.
 */
package com.duowan.mobile.netroid;

public class DefaultRetryPolicy {
    public final int timeoutMs;
    public final int maxRetries;
    public final float backoffMultiplier;

    public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
