/*
 * Callback that receives a view's new and previous scroll offsets together.
 */
package com.elmelin.prayerassistant.view;

public interface ScrollCallback {
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop);
}
