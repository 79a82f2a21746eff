/*
 * Handler that lets delayed messages close a BaseActivity's popup menu. A what of 0 calls
 * dismissPopup, and every other value is ignored.
 */
package com.elmelin.prayerassistant.Base;

import android.os.Handler;
import android.os.Message;

class BaseActivityHandler extends Handler {
    final BaseActivity activity;

    BaseActivityHandler(BaseActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.dismissPopup();
                break;
            default:
                break;
        }
    }
}
