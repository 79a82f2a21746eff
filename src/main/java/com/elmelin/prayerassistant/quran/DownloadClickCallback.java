/*
 * Starts a package download once the user confirms. It first marks the row at 5% progress, then
 * passes the item's URL to Downloader with a DownloadListener that reports back through this
 * object's activity, index, item and fileName.
 */
package com.elmelin.prayerassistant.quran;

import com.elmelin.prayerassistant.download.Downloader;
import com.elmelin.prayerassistant.view.ConfirmListener;

class DownloadClickCallback implements ConfirmListener {
    final String fileName;
    final int index;
    final QuranTextSettingActivity activity;
    final TextSettingItem item;
    DownloadClickCallback(QuranTextSettingActivity activity, int index, TextSettingItem item, String fileName) {
        this.activity = activity;
        this.index = index;
        this.item = item;
        this.fileName = fileName;
    }

    @Override
    public void onConfirm() {
        // Starting at 5 matches the listeners, which ignore progress readings below 5.
        activity.updateProgress(5, index);
        Downloader.getInstance();
        Downloader.download(2, this.item.getUrl(), new DownloadListener(this));
    }
}
