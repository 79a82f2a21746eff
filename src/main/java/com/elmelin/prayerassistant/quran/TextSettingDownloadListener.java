/*
 * Tracks one package download through Netroid and carries its own row index, item and zip file
 * name. Success passes control to TextSettingDownloadFinishRunnable on the UI thread. Failure
 * clears progress and shows an error toast. Progress callbacks update the row.
 */
package com.elmelin.prayerassistant.quran;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.view.ToastUtil;

class TextSettingDownloadListener extends Listener<Void> {
    final int index;
    final QuranTextSettingActivity activity;
    final TextSettingItem item;
    final String fileName;

    TextSettingDownloadListener(QuranTextSettingActivity activity, int index, TextSettingItem item, String fileName) {
        this.activity = activity;
        this.index = index;
        this.item = item;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(Void response) {
        handleSuccess(response);

    }

    public void handleSuccess(Void response) {
        // Posted to the UI thread because the finish step changes the adapter and shows toasts.
        activity.runOnUiThread(new TextSettingDownloadFinishRunnable(this));

    }

    @Override
    public void onError(NetroidError error) {
        super.onError(error);
        // Clearing progress and redrawing makes the progress circle disappear after a failure.
        activity.items.get(index).setProgress(0);
        activity.adapter.notifyDataSetChanged();
        ToastUtil.showToast(activity.selfActivity, R.string.setting_download_error);
    }

    public void onProgressChange(long fileSize, long downloadedSize) {
        super.onProgressChange(fileSize, downloadedSize);
        // Whole percent with long arithmetic, e.g. 512 of 2048 bytes gives 25. Readings under 5
        // are dropped.
        int progress = (int) (downloadedSize * 100 / fileSize);
        if (progress >= 5) {
            activity.updateProgress(progress, index);
        }
    }
}
