/*
 * Callback with no arguments; ConfirmDialog calls onAction when its confirm button is tapped.
 */
package com.elmelin.prayerassistant.view;

public interface SimpleCallback {
    public void onAction();
}
