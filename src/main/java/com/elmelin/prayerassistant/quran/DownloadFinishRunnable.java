/*
 * Finishes a download on the UI thread. It clears the row's progress and imports the zipped text
 * into BookmarkStore unless that key is already downloaded. It then makes the item the current
 * language and country icon. A failed import or any exception shows the download error toast, and
 * the list is redrawn on every path.
 */
package com.elmelin.prayerassistant.quran;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.database.BookmarkStore;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.ZipUtils;
import com.elmelin.prayerassistant.view.ToastUtil;

class DownloadFinishRunnable implements Runnable {
    final DownloadListener parent;

    DownloadFinishRunnable(DownloadListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Progress 0 makes TextSettingAdapter hide the row's progress circle, whether or not the
        // import below succeeds.
        this.parent.callback.activity.items.get(parent.callback.index).setProgress(0);
        try {
            if (!BookmarkStore.getInstance().isDownloaded(this.parent.callback.item.getKey())) {
                String data = ZipUtils.readZipText(this.parent.callback.fileName);
                // A false result returns early, so the current language is not changed. finally
                // still runs, so the adapter is notified twice on this path.
                if (!BookmarkStore.getInstance().importData(data)) {
                    ToastUtil.showToast(parent.callback.activity.selfActivity, R.string.setting_download_error);
                    parent.callback.activity.adapter.notifyDataSetChanged();
                    return;
                }
            }

            // Reached when the data was already present or has just been imported. The adapter
            // then shows this row with the blue check.
            AppSettings.setCurrentLanguage(this.parent.callback.item.getKey());
            AppSettings.setCurrentCountryIcon(this.parent.callback.item.getImageName());

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(parent.callback.activity.selfActivity, R.string.setting_download_error);
        } finally {
            parent.callback.activity.adapter.notifyDataSetChanged();
        }
    }
};
