/*
 * Lets the user pick the sound for one prayer position, passed in the intent as "pos". The stored
 * setting for that position is read under a key made of the fixed mode and the position, and the
 * list adapter shares it along with a row-indexed map of download states. Clicking a built-in row
 * saves it and plays or stops a preview; clicking a downloadable row either saves and previews an
 * existing file or downloads it first, asking for confirmation when not on Wi-Fi. Download
 * callbacks update the shared map and refresh the adapter.
 */
package com.elmelin.prayerassistant.ParyTime.PrayTimeMedia;

import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.google.gson.Gson;
import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.Entity.SoundSetting;
import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.download.Downloader;
import com.elmelin.prayerassistant.mediaplay.MediaPlayerManager;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.PreferenceStore;
import com.elmelin.prayerassistant.util.SoundKeys;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.elmelin.prayerassistant.view.DownloadConfirmDialog;
import com.elmelin.prayerassistant.view.ConfirmListener;
import com.elmelin.prayerassistant.view.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;

public class MediaSettingActivity extends BaseActivity implements SoundKeys {
    /**
     * Shared with DownloadState to render progress with one decimal, e.g. 0.1234 of a file as
     * "12.3".
     */
    public static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("0.0");
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private final String pageName = "礼拜时间设置";
    MediaListAdapter adapter;
    /**
     * Keyed by row index and shared with the adapter; an entry is replaced each time a download
     * for that row starts.
     */
    HashMap<Integer, DownloadState> downloadStates;
    /**
     * Download file names parallel to itemNames, loaded in onCreate from the array matching the
     * mode.
     */
    String[] fileNames;
    boolean isExtended = AppSettings.getFixedMode() > 0;
    /**
     * Row titles for the mode, chosen once when the activity is constructed.
     */
    private String[] itemNames = isExtended ? MuslinApplication.getAppContext().getResources().getStringArray(R.array.adhan_names)
            : MuslinApplication.getAppContext().getResources().getStringArray(R.array.reader_names);
    private SoundSetting selectedSetting;
    /**
     * Prayer position from the intent; the click listener's own position parameter shadows it, but
     * saveSelection reads this field.
     */
    private int position = -1;
    /**
     * Row-indexed preference keys under which each downloaded file's full path is stored.
     */
    String[] prefKeys = isExtended ? adhanSoundKeys : readerKeys;

    /**
     * Builds the setting for a position. An empty string means nothing was stored, so per-mode
     * defaults are returned; otherwise Gson parses the JSON. pos must be a valid index into
     * AppSettings.getPrayerNames().
     */
    public static SoundSetting loadSetting(final String jsonStr, final int pos) {
        SoundSetting setting = null;
        if ("".equals(jsonStr)) {
            setting = new SoundSetting();
            setting.a = AppSettings.getPrayerNames()[pos];
            // Example: extended mode with pos 1 gives c 0 and "mute"; any other pos gives c 1 and
            // "default".
            if (AppSettings.getFixedMode() > 0) {
                switch (pos) {
                    case 1:
                        setting.c = 0;
                        setting.b = "mute";
                        break;
                    default:
                        setting.c = 1;
                        setting.b = "default";
                }
            } else {
                // Non-extended example: pos 0, 1 or 3 gives c 1 and "default", any other pos gives
                // c 2 and "aghati.mp3", the same name row 2 plays when clicked.
                switch (pos) {
                    case 0:
                        setting.c = 1;
                        setting.b = "default";
                        break;
                    case 1:
                        setting.c = 1;
                        setting.b = "default";
                        break;
                    case 3:
                        setting.c = 1;
                        setting.b = "default";
                        break;
                    default:
                        setting.c = 2;
                        setting.b = "aghati.mp3";
                }
            }
        } else {
            // A malformed string makes Gson throw instead of falling back to the defaults.
            setting = new Gson().fromJson(jsonStr, SoundSetting.class);
        }
        return setting;
    }

    private void selectItem(final int index) {
        // Only this branch saves the selection; the download branches only record the path, so
        // after a download finishes the row needs another click to become selected.
        String filePath = PreferenceStore.getInstance(this).getString(prefKeys[index], "");
        if (!"".equals(filePath) && new File(filePath).exists())//如果已经下过
        {
            playPreview(index);
            saveSelection(index);
        } else {//没下过，那就要判断网络状况了
            // With no network a toast is shown and no state is created, so the row stays as it
            // was.
            if (!SystemUtils.isNetworkAvailable(selfActivity)) {
                ToastUtil.showToast(selfActivity, R.string.no_network);
            } else {
                // Off Wi-Fi the download waits for the confirm dialog; on Wi-Fi it starts without
                // asking.
                if (!SystemUtils.isWifiConnected(selfActivity)) {
                    new DownloadConfirmDialog(selfActivity, R.style.CustomDialog, new ConfirmListener() {

                        @Override
                        public void onConfirm() {
                            // A fresh state replaces any earlier one for this row and is shown at
                            // 5 before the first progress callback.
                            downloadStates.put(index, new DownloadState(MediaSettingActivity.this, fileNames[index]));
                            downloadStates.get(index).setProgress(5);
                            adapter.notifyDataSetChanged();
                            Downloader.getInstance().download(1, fileNames[index],
                                    new Listener<Void>() {
                                        @Override
                                        public void onSuccess(Void response) {
                                            onDownloaded(response);
                                        }

                                        public void onDownloaded(Void response) {
                                            // The path is built from soundDir and the state's file
                                            // name, matching what playPreview and saveSelection
                                            // use for the same row.
                                            PreferenceStore.getInstance(MediaSettingActivity.this).putString(prefKeys[index],
                                                    Downloader.soundDir + downloadStates.get(index).fileName);
                                            // Refreshing lets getView find the stored file and
                                            // hide the row's download panel.
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onFinish() {
                                        }

                                        @Override
                                        public void onProgressChange(long fileSize, long downloadedSize) {
                                            super.onProgressChange(fileSize, downloadedSize);
                                            // Reads the map at callback time, so it updates
                                            // whatever state is current for this row.
                                            downloadStates.get(index).updateProgress(fileSize, downloadedSize);
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onError(NetroidError error) {
                                            // Progress drops to 0 and no file path is stored, so
                                            // the row keeps its download panel.
                                            downloadStates.get(index).setProgress(0);
                                            adapter.notifyDataSetChanged();
                                            // The storage check only chooses which error message
                                            // is shown.
                                            if (SystemUtils.hasEnoughStorage(1)) {
                                                ToastUtil.showToast(selfActivity, R.string.download_err);
                                            } else {
                                                ToastUtil.showToast(selfActivity, R.string.download_err_no_mem);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    }
                            );
                        }
                    }).show();

                } else if (SystemUtils.isNetworkAvailable(selfActivity)) {
                    // Same download and callbacks as the confirmed path, started without a dialog.
                    downloadStates.put(index, new DownloadState(this, fileNames[index]));
                    downloadStates.get(index).setProgress(5);
                    adapter.notifyDataSetChanged();
                    Downloader.getInstance().download(1, fileNames[index],
                            new Listener<Void>() {
                                @Override
                                public void onSuccess(Void response) {
                                    onDownloaded(response);
                                }

                                public void onDownloaded(Void response) {
                                    PreferenceStore.getInstance(MediaSettingActivity.this).putString(prefKeys[index],
                                            Downloader.soundDir + downloadStates.get(index).fileName);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFinish() {
                                }

                                @Override
                                public void onProgressChange(long fileSize, long downloadedSize) {
                                    super.onProgressChange(fileSize, downloadedSize);
                                    downloadStates.get(index).updateProgress(fileSize, downloadedSize);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(NetroidError error) {
                                    downloadStates.get(index).setProgress(0);
                                    adapter.notifyDataSetChanged();
                                    if (SystemUtils.hasEnoughStorage(1)) {
                                        ToastUtil.showToast(selfActivity, R.string.download_err);
                                    } else {
                                        ToastUtil.showToast(selfActivity, R.string.download_err_no_mem);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            }
                    );

                } else {
                    ToastUtil.showToast(this, R.string.no_network);
                }
            }

        }
    }

    private void playPreview(int index) {
        // Only called from selectItem after the stored file was found on disk.
        MediaPlayerManager.getInstance(
                MuslinApplication.getAppContext())
                .play(Downloader.soundDir + fileNames[index]);

    }

    /**
     * Stores the row index as the setting's c and picks b: rows whose key equals a fixed built-in
     * entry get "mute", "default" or "aghati.mp3", any other row gets its full download path. The
     * JSON goes under the fixed mode joined with the prayer position, e.g. mode 0 and position 2
     * give key "02", and the adapter is refreshed so the indicator moves.
     */
    final void saveSelection(final int index) {
        selectedSetting.c = index;
        if (prefKeys[index].equals(adhanSoundKeys[0])) {
            selectedSetting.b = "mute";
        } else if (prefKeys[index].equals(adhanSoundKeys[1])) {
            selectedSetting.b = "default";
        } else if (prefKeys[index].equals(readerKeys[2])) {
            selectedSetting.b = "aghati.mp3";
        } else {
            selectedSetting.b = Downloader.soundDir + fileNames[index];
        }
        PreferenceStore
                .getInstance(this)
                .putString(
                        "" + AppSettings.getFixedMode() + position,
                        new Gson().toJson(selectedSetting));
        adapter.setSelected(index);
        adapter.notifyDataSetChanged();
    }

    final void stopPreview() {
        MediaPlayerManager.getInstance(MuslinApplication.getAppContext()).stop();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_s);
        setTitle(R.string.adhan_settings_name);
        bindBackButton();
        // The player is initialised before any click can play a preview.
        MediaPlayerManager.getInstance(MuslinApplication.getAppContext()).init();
        // The intent must carry extras with "pos"; the setting is loaded before the adapter
        // because the adapter copies its c as the selected row.
        position = getIntent().getExtras().getInt("pos");
        // Reads the stored setting directly from this named multi-process preferences file, while
        // saveSelection writes through PreferenceStore.
        SharedPreferences prefs = getSharedPreferences("PREFERENCE_HIMUSILIN",
                MODE_MULTI_PROCESS);
        selectedSetting = loadSetting(prefs.getString(
                "" + AppSettings.getFixedMode() + position, ""), position);

        ListView listView = (ListView) findViewById(R.id.lv_list);
        fileNames = isExtended ? MuslinApplication.getAppContext().getResources().getStringArray(R.array.adhan_files)
                : MuslinApplication.getAppContext().getResources().getStringArray(R.array.reader_files);
        downloadStates = new HashMap<Integer, DownloadState>();
        adapter = new MediaListAdapter(this, itemNames, downloadStates,
                selectedSetting, position);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Rows 0 and 1 are built-in in both modes; row 2 is built-in only outside extended
                // mode, where it plays "aghati.mp3" by name.
                switch (position) {
                    case 0: {
                        saveSelection(position);
                        // Row 0 saves first, then stops any preview still playing.
                        stopPreview();
                        break;
                    }
                    case 1: {
                        saveSelection(position);
                        // Row 1 previews the system's default notification sound.
                        MediaPlayerManager.getInstance(MuslinApplication.getAppContext())
                                .play(
                                        RingtoneManager
                                                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        break;
                    }
                    case 2:
                        if (isExtended) {
                            selectItem(position);
                        } else {
                            MediaPlayerManager.getInstance(MuslinApplication.getAppContext())
                                    .play("aghati.mp3");
                            saveSelection(position);
                        }
                        break;
                    default: {
                        // Every row from 3 on, in either mode, may need a download.
                        selectItem(position);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here keeps a preview from playing after the screen leaves the foreground.
        stopPreview();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

}
