/*
 * Handles a tap on a verse's play icon. It either toggles the service's current playback or starts
 * this sura from the tapped position. If the verse's audio file is not on disk, it needs a network
 * connection. The file checked is the adapter's playingPath, which is set when the selected row is
 * drawn.
 */
package com.elmelin.prayerassistant.quran;

import android.view.View;

import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.mediaplay.SendAction;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.elmelin.prayerassistant.view.ToastUtil;

import java.io.File;

class PlayClickListener implements View.OnClickListener{
    final ReadAdapter adapter;
    final int position;
    PlayClickListener(ReadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // ReadAdapter.getView sets playingPath only while drawing the selected row, so this checks
        // that row's audio file.
        if (!new File(adapter.playingPath).exists()) {
            if (!SystemUtils.isNetworkAvailable(adapter.activity.selfActivity))
                ToastUtil.showToast(adapter.activity.selfActivity, R.string.message_no_internet);
            else {
                // With no local file, tapping the verse the service already holds (player created,
                // same sura and position) sends PAUSE_CONTINE instead of restarting from scratch.
                if (MuslinApplication.getInstance().localService.player != null && adapter.activity.sura == MuslinApplication.getInstance().localService.currentSura && position == MuslinApplication.getInstance().localService.currentPosition) {
                    SendAction.send(SendAction.ServiceControl.PAUSE_CONTINE);
                    return;
                } else {
                    MuslinApplication.getInstance().localService.play(adapter.items, position, adapter.activity.sura);
                }

            }
        } else {
            // With the file present, tapping the verse that is playing right now pauses it. Any
            // other case calls play again, including the same verse while it is paused.
            if (MuslinApplication.getInstance().localService.isPlaying() && adapter.activity.sura == MuslinApplication.getInstance().localService.currentSura && position == MuslinApplication.getInstance().localService.currentPosition) {
                SendAction.send(SendAction.ServiceControl.PAUSE);
            } else {
                MuslinApplication.getInstance().localService.play(adapter.items, position, adapter.activity.sura);
            }
        }
    }
}
