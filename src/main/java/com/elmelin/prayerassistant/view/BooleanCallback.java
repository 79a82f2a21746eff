/*
 * Callback that hands a single boolean result back to its caller.
 */
package com.elmelin.prayerassistant.view;

public interface BooleanCallback {
    public void onResult(boolean value);
}
