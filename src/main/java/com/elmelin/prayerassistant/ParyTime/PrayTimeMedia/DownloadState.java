/*
 * Holds one row's download progress: the settings activity seeds it at 5 and feeds byte counts to
 * updateProgress, and the list adapter draws progress.
 */
package com.elmelin.prayerassistant.ParyTime.PrayTimeMedia;

public class DownloadState {
    final MediaSettingActivity owner;
    String fileName;
    int progress;
    long totalBytes;
    long downloadedBytes;
    String progressText;

    DownloadState(MediaSettingActivity owner, String fileName) {
        this.owner = owner;
        this.fileName = fileName;

    }

    final void setProgress(int progress) {
        this.progress = progress;
    }

    final void updateProgress(long fileSize, long downloadedSize) {
        totalBytes = fileSize;
        downloadedBytes = downloadedSize;
        // Example: 500 of 2000 bytes gives the text "25.0%" and progress 25; 60 of 2000 gives
        // "3.0%" and leaves progress unchanged.
        progressText = MediaSettingActivity.PERCENT_FORMAT
                .format(downloadedSize * 1.0f / fileSize * 100) + "%";
        int percent = (int) (downloadedSize * 1.0f / fileSize * 100);
        // keep the initial 5% shown until the real progress passes it
        if (percent >= 5) {
            progress = percent;
        }

    }
}
