package com.elmelin.prayerassistant.mediaplay;

import com.elmelin.prayerassistant.MuslinApplication;

/**
 * Commands for the Quran player service, and the updates it broadcasts to the reader.
 */
public class SendAction {

    public enum ServiceControl {
        /** Pause the verse playing. */
        PAUSE,
        /** Play the current verse again from the start, e.g. after the reader changed. */
        PLAYNEW,
        /** Pause if playing, otherwise continue. */
        PAUSE_CONTINE,
        /** Go on to the next verse. */
        NEXT,
        /** Stop and remove the player notification. */
        CLOSE
    }

    /** Sent as the Serializable extra "action" of the broadcast com.sfd.muslimline.read.uiupdate. */
    public enum ReadUpdate {
        UPDATE, WAITING, NEXTCHAPTER
    }

    /**
     * Hands the command to the bound service; does nothing while it is not bound yet.
     */
    public static void send(ServiceControl action) {
        LocalService service = MuslinApplication.getInstance().localService;
        if (service != null) {
            service.control(action);
        }
    }
}
