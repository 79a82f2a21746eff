package com.elmelin.prayerassistant.mediaplay;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.elmelin.prayerassistant.Entity.Quran;

/**
 * Tells LocalService when the audio of a verse it waits for has been downloaded, or failed.
 */
final class VerseDownloadListener extends Listener<Void> {
    final LocalService service;
    final Quran item;

    VerseDownloadListener(LocalService service, Quran item) {
        this.service = service;
        this.item = item;
    }

    @Override
    public void onSuccess(Void response) {
        service.onVerseDownloaded(item, true);
    }

    @Override
    public void onError(NetroidError error) {
        super.onError(error);
        service.onVerseDownloaded(item, false);
    }
}
