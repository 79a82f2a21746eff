/*
 * Lists Quran translations built from four parallel string arrays and lets the user pick one.
 * Clicking an item whose zip already sits in the translation folder imports its SQL into
 * BookmarkStore if that key is not stored yet, then makes it the current language and icon.
 * Without a file and with status 0 it downloads the zip, after a confirmation dialog when not on
 * Wi-Fi, and the download listeners get this activity to report through updateProgress. An item
 * with another status and no file is made current directly.
 */
package com.elmelin.prayerassistant.quran;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.database.BookmarkStore;
import com.elmelin.prayerassistant.download.Downloader;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.elmelin.prayerassistant.util.WindowHelper;
import com.elmelin.prayerassistant.util.ZipUtils;
import com.elmelin.prayerassistant.view.DownloadConfirmDialog;
import com.elmelin.prayerassistant.view.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public class QuranTextSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private final String pageName = "古兰经译文下载页";
    private static final byte[] EMPTY_BYTES = new byte[0];
    TextSettingAdapter adapter;
    /**
     * Rebuilt in onCreate; its indexes are the list positions used by updateProgress and
     * onItemClick.
     */
    ArrayList<TextSettingItem> items;
    private ListView listView;

    /**
     * Stores progress on the item first, then sets the progress bar of that one row only if the
     * row is currently on screen.
     */
    final void updateProgress(int progress, int position) {
        items.get(position)
                .setProgress(progress);
        int first = this.listView
                .getFirstVisiblePosition();
        int last = this.listView
                .getLastVisiblePosition();
        // getChildAt counts from the first visible row, so position 5 with first visible row 3
        // reads child 2.
        if ((position >= first) && (position <= last)) {
            View child = this.listView
                    .getChildAt(position - first);
            // instanceof also rejects a null tag.
            if ((child.getTag() instanceof TextSettingHolder)) {
                TextSettingHolder holder = (TextSettingHolder) child
                        .getTag();
                holder.progressBar
                        .setVisibility(View.VISIBLE);
                holder.progressBar
                        .setProgress(progress);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowHelper.setLayoutFlag(this);
        setContentView(R.layout.layout_translation_settings);
        if (items == null) {
            items = new ArrayList<TextSettingItem>();
        }
        items.clear();
        Resources resources = getResources();
        String[] names = resources
                .getStringArray(R.array.quran_translation_names);
        String[] descriptions = resources
                .getStringArray(R.array.quran_translation_descs);
        String[] keys = resources
                .getStringArray(R.array.quran_translations);
        String[] icons = resources
                .getStringArray(R.array.quran_translation_icons);
        // The loop runs to icons.length, so names, descriptions and keys need at least that many
        // entries, or an ArrayIndexOutOfBoundsException follows.
        for (int i = 0; i < icons.length; i++) {
            TextSettingItem item = new TextSettingItem(this);
            item.setName(names[i]);
            item.setDescription(descriptions[i]);
            item.setKey(keys[i]);
            item.setImageName(icons[i]);
            // Path and URL are both the key plus ".sql.zip"; a key k gives "k.sql.zip", which
            // onItemClick looks for under Downloader.translationDir.
            item.setLocalPath(keys[i] + ".sql.zip");
            item.setUrl(keys[i] + ".sql.zip");
            items.add(item);
        }
        this.adapter = new TextSettingAdapter(this, this);
        this.listView = (ListView) findViewById(R.id.list_languages);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        bindBackButton();
        setTitle(R.string.quran_translation);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final TextSettingItem item = items.get(position);
        final String path = Downloader.translationDir + item.getUrl();
        File file = new File(path);
        if (file.exists()) {
            items.get(position).setProgress(0);
            try {
                // The zip is read and imported only when the store does not hold this key yet. A
                // failed import shows an error and returns before the language changes, and the
                // finally block still runs.
                if (!BookmarkStore.getInstance().isDownloaded(item.getKey())) {
                    String sql = ZipUtils.readZipText(path);
                    if (!BookmarkStore.getInstance().importData(sql)) {
                        ToastUtil.showToast(selfActivity, R.string.setting_download_error);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                AppSettings.setCurrentLanguage(item.getKey());
                AppSettings.setCurrentCountryIcon(item.getImageName());
            } catch (Exception e) {
                // Any exception while reading or importing leaves the current language unchanged;
                // the user is told.
                e.printStackTrace();
                ToastUtil.showToast(selfActivity, R.string.setting_download_error);
            } finally {
                // Runs after every path through the try, the early return included.
                this.adapter.notifyDataSetChanged();
            }
        } else if (item.getStatus() == 0) {
            // No file and status 0 means a download is needed; with no network only a toast is
            // shown.
            if (!SystemUtils.isNetworkAvailable(selfActivity)) {
                ToastUtil.showToast(selfActivity, R.string.error_network);
            } else if (!SystemUtils.isWifiConnected(selfActivity)) {
                // Off Wi-Fi the user confirms first; the callback gets the same position, item and
                // path as the direct download below.
                new DownloadConfirmDialog(selfActivity,
                        R.style.custom_dialog, new DownloadClickCallback(this,
                        position, item, path)).show();
            } else {
                // The row's bar shows 5 before the download reports anything.
                updateProgress(5, position);
                Downloader.getInstance().download(2,
                        item.getUrl(),
                        new TextSettingDownloadListener(this,
                                position, item, path));
            }
        } else {
            // No file but a non-zero status: the item becomes current at once, with no import.
            AppSettings.setCurrentLanguage(item.getKey());
            AppSettings.setCurrentCountryIcon(item.getImageName());
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        adapter.notifyDataSetChanged();
    }


}
