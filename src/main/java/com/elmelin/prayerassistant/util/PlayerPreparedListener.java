/*
 * Starts the shared reminder sound player once its asynchronous preparation completes, unless
 * stopPlayer has cleared it.
 */
package com.elmelin.prayerassistant.util;

import android.media.MediaPlayer;

final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer mp) {

        if (NotificationHelper.player != null)
            NotificationHelper.player.start();
    }
}
