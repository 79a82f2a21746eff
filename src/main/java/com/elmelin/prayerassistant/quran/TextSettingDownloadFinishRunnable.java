/*
 * Completes a package download on the UI thread for TextSettingDownloadListener. It resets the
 * row's progress and imports the zip's text into BookmarkStore if this key is not yet downloaded.
 * It then makes the package the current language and country icon. An import returning false or
 * any exception shows the download error toast, and the adapter is notified on every path.
 */
package com.elmelin.prayerassistant.quran;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.database.BookmarkStore;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.ZipUtils;
import com.elmelin.prayerassistant.view.ToastUtil;

class TextSettingDownloadFinishRunnable implements Runnable {
    final TextSettingDownloadListener parent;

    TextSettingDownloadFinishRunnable(TextSettingDownloadListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Resetting progress first hides the progress circle whether or not the import succeeds.
        this.parent.activity.items.get(parent.index).setProgress(0);
        try {
            if (!BookmarkStore.getInstance().isDownloaded(this.parent.item.getKey())) {
                String data = ZipUtils.readZipText(this.parent.fileName);
                // Returning early skips the language switch, so the previous language stays
                // current. finally still notifies a second time.
                if (!BookmarkStore.getInstance().importData(data)) {
                    ToastUtil.showToast(parent.activity.selfActivity, R.string.setting_download_error);
                    parent.activity.adapter.notifyDataSetChanged();
                    return;
                }
            }

            // Reached when the data was already present or has just been imported. The adapter
            // then gives this row the blue check.
            AppSettings.setCurrentLanguage(this.parent.item.getKey());
            AppSettings.setCurrentCountryIcon(this.parent.item.getImageName());

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(parent.activity.selfActivity, R.string.setting_download_error);
        } finally {
            parent.activity.adapter.notifyDataSetChanged();
        }
    }
};
