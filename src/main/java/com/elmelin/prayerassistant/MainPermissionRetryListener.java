package com.elmelin.prayerassistant;

import java.util.List;

/**
 * Shows the hint dialog when permission is granted. A denial does nothing, and the intents list is
 * ignored.
 */
class MainPermissionRetryListener implements PermissionCallback {
    final MainActivity activity;

    MainPermissionRetryListener(MainActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onPermissionResult(boolean privileged, List<String> intents) {
        if (privileged) {
            // Permission was granted.
            activity.showHintDialog();
        }
    }
}
