/*
 * Callback that reports progress as current out of total, then signals completion.
 */
package com.elmelin.prayerassistant.view;

public interface ProgressCallback {
    public void onComplete();

    public void onProgress(int current, int total);
}
