/*
 * Mutable record for one downloadable text package. It holds the display name, flag drawable name,
 * description, store key, download URL and local path. It also holds status and progress, which
 * the adapter and download handlers update.
 */
package com.elmelin.prayerassistant.quran;

final class TextSettingItem {
    private String name;
    private String imageName;
    private String description;
    /**
     * Checked with BookmarkStore.isDownloaded, compared with the current language, and saved as
     * the current language after a download.
     */
    private String key;
    private String url;
    private String localPath;
    /**
     * Set by TextSettingAdapter on each draw: 1 when BookmarkStore reports the key as downloaded,
     * 0 otherwise.
     */
    private int status;
    /**
     * Download percent shown in the row. 0 means idle and hides the circle, and the finish and
     * error handlers reset it to 0.
     */
    private int progress;
    final QuranTextSettingActivity activity;
    TextSettingItem(QuranTextSettingActivity activity){
        this.activity = activity;
    }

    public String getName() {
        return name;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageName() {
        return imageName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getProgress() {
        return progress;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }
}
