/*
 * Callback pair that signals something has started and later stopped.
 */
package com.elmelin.prayerassistant.view;

public interface StartStopCallback {

    void onStart();

    void onStop();
}
