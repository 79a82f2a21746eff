/*
 * Maps each notification button's intent action to a ServiceControl command and passes it to
 * SendAction.send, so it reaches LocalService.control only while the service is bound.
 */
package com.elmelin.prayerassistant.mediaplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The player notification's buttons: close, play/pause and next verse.
 */
public class MediaReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action, or a null one, falls through every branch and does nothing.
        if ("close_btn".equals(action)) {
            SendAction.send(SendAction.ServiceControl.CLOSE);
        } else if ("play_btn".equals(action)) {
            SendAction.send(SendAction.ServiceControl.PAUSE_CONTINE);
        } else if ("next_btn".equals(action)) {
            SendAction.send(SendAction.ServiceControl.NEXT);
        }
    }
}
