/*
 * Applies the media service's playback broadcasts to the reading screen. UPDATE and WAITING set
 * the pending flag. When the screen shows the service's sura, they also select the service's
 * current verse, redraw and scroll to it. NEXTCHAPTER loads the sura the service moved on to.
 */
package com.elmelin.prayerassistant.quran;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.mediaplay.SendAction;

class ReadUpdateReceiver extends BroadcastReceiver {
    final ReadActivity activity;

    ReadUpdateReceiver(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if (intent.getAction().equals("com.sfd.muslimline.read.uiupdate")) {

            // The ReadUpdate value arrives as a Serializable extra stored under "action".
            final SendAction.ReadUpdate action = (SendAction.ReadUpdate) intent.getExtras().getSerializable("action");
            switch (action) {
                case UPDATE:
                    // Clearing pending makes ReadAdapter show the play icon instead of the spinner
                    // on the next draw.
                    activity.pending = false;
                    //reload progressbar
                    if (activity.sura == MuslinApplication.getInstance().localService.currentSura) {
                        // The selected and scroll positions both take the service's current
                        // position. setItems redraws so the footer follows the playing verse, and
                        // setSelection scrolls to it. Nothing changes while another sura is on
                        // screen.
                        activity.selectedPosition = activity.scrollPosition = MuslinApplication.getInstance().localService.currentPosition;
                        activity.readAdapter.setItems(activity.ayas);
                        activity.chapterList.setSelection(activity.scrollPosition);
                    }
                    break;
                case WAITING:
                    // Setting pending makes the selected row show the spinner while the service
                    // waits.
                    activity.pending = true;

                    if (activity.sura == MuslinApplication.getInstance().localService.currentSura) {
                        activity.selectedPosition = activity.scrollPosition = MuslinApplication.getInstance().localService.currentPosition;
                        activity.readAdapter.setItems(activity.ayas);
                        activity.chapterList.setSelection(activity.scrollPosition);
                    }

                    break;
                case NEXTCHAPTER:
                    activity.showSura(MuslinApplication.getInstance().localService.currentSura);
                    break;
            }
        }
    }
}
