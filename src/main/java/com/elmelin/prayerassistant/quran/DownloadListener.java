/*
 * Receives Netroid download callbacks for one DownloadClickCallback. Success is moved to the UI
 * thread for DownloadFinishRunnable. Errors clear the row's progress, redraw the list and show a
 * toast. Progress updates are passed to the activity's row.
 */
package com.elmelin.prayerassistant.quran;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.view.ToastUtil;

class DownloadListener extends Listener<Void> {
    final DownloadClickCallback callback;

    DownloadListener(DownloadClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void response) {
        handleSuccess(response);
    }

    public void handleSuccess(Void response) {
        // The finish step changes items and the adapter and shows toasts, so it is posted with
        // runOnUiThread instead of running on the callback's thread.
        this.callback.activity.runOnUiThread(new DownloadFinishRunnable(this));
    }

    @Override
    public void onError(NetroidError error) {
        super.onError(error);
        callback.activity.items.get(callback.index).setProgress(0);
        callback.activity.adapter.notifyDataSetChanged();
        ToastUtil.showToast(callback.activity.selfActivity, R.string.setting_download_error);
    }

    public void onProgressChange(long fileSize, long downloadedSize) {
        super.onProgressChange(fileSize, downloadedSize);
        // Computes a whole percent with long arithmetic before the cast, e.g. 300 of 1200 bytes
        // gives 30000 / 1200 = 25. Readings under 5 are dropped because the row already starts at
        // 5.
        int progress = (int) (downloadedSize * 100 / fileSize);
        if (progress >= 5) {
            callback.activity.updateProgress(progress, callback.index);
        }
    }
}
