package com.elmelin.prayerassistant.mediaplay;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.elmelin.prayerassistant.Entity.Chapter;
import com.elmelin.prayerassistant.Entity.Quran;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.database.BookmarkStore;
import com.elmelin.prayerassistant.download.Downloader;
import com.elmelin.prayerassistant.util.AudioPathHelper;
import com.elmelin.prayerassistant.util.NotificationHelper;
import com.elmelin.prayerassistant.view.ToastUtil;

import java.io.File;
import java.util.Vector;

/**
 * Plays the Quran verse by verse, downloading a verse's audio first when it is not on disk, and
 * goes on to the next sura after the last verse. The reader follows it through the broadcast
 * com.sfd.muslimline.read.uiupdate.
 */
public class LocalService extends Service implements MediaPlayer.OnCompletionListener {

    /**
     * Null until the first verse plays, and again after the notification's close button.
     */
    public MediaPlayer player;
    public int currentSura;
    /**
     * A position in the reader's list, so the basmala row counts.
     */
    public int currentPosition;
    /**
     * The verse at currentPosition; null when nothing is loaded.
     */
    public Quran currentItem;
    /**
     * Where the reader should go back to: the last sura and list position played. Kept after
     * close.
     */
    public int pendingSura;
    public int pendingAya;
    private Vector<Quran> items;
    /**
     * True while the current verse is being downloaded.
     */
    private boolean waiting;
    private final IBinder binder = new LocalServiceBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Plays the verse at a list position of items (the reader's list for that sura).
     */
    public void play(Vector<Quran> items, int position, int sura) {
        this.items = items;
        currentSura = pendingSura = sura;
        currentPosition = pendingAya = position;
        currentItem = items.get(position);
        String path = getAudioPath(currentItem);
        if (new File(Downloader.quranDir + path).exists()) {
            waiting = false;
            playFile(Downloader.quranDir + path);
        } else {
            // The previous verse stops while this one downloads; the reader shows its spinner.
            if (isPlaying()) {
                player.pause();
            }
            waiting = true;
            sendUpdate(SendAction.ReadUpdate.WAITING);
            Downloader.getInstance();
            if (Downloader.download(0, path, new VerseDownloadListener(this, currentItem)) == null) {
                waiting = false;
                sendUpdate(SendAction.ReadUpdate.UPDATE);
            }
        }
    }

    /**
     * A finished download plays only if its verse is still the current one.
     */
    void onVerseDownloaded(Quran item, boolean success) {
        if (item != currentItem) {
            return;
        }
        waiting = false;
        if (success) {
            playFile(Downloader.quranDir + getAudioPath(item));
        } else {
            ToastUtil.showToast(this, R.string.setting_download_error);
            sendUpdate(SendAction.ReadUpdate.UPDATE);
        }
    }

    void control(SendAction.ServiceControl action) {
        if (currentItem == null) {
            return;
        }
        switch (action) {
            case PAUSE:
                if (isPlaying()) {
                    player.pause();
                }
                break;
            case PAUSE_CONTINE:
                if (isPlaying()) {
                    player.pause();
                } else if (player != null && !waiting) {
                    player.start();
                }
                break;
            case PLAYNEW:
                play(items, currentPosition, currentSura);
                return;
            case NEXT:
                playNext();
                return;
            case CLOSE:
                if (player != null) {
                    player.release();
                    player = null;
                }
                currentItem = null;
                waiting = false;
                // 99 is the id NotificationHelper.showPlayerNotification uses.
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(99);
                sendUpdate(SendAction.ReadUpdate.UPDATE);
                return;
        }
        showNotification();
        sendUpdate(SendAction.ReadUpdate.UPDATE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playNext();
    }

    /**
     * The next verse, or the first row of the next sura after the last verse; after the last
     * sura playback just ends.
     */
    private void playNext() {
        if (currentPosition + 1 < items.size()) {
            play(items, currentPosition + 1, currentSura);
            return;
        }
        int sura = currentSura + 1;
        // Empty after the last sura.
        Vector<Quran> ayas = BookmarkStore.getInstance().getAyas(sura);
        if (ayas.isEmpty()) {
            showNotification();
            sendUpdate(SendAction.ReadUpdate.UPDATE);
            return;
        }
        // Same list positions as the reader: a basmala row first, except in suras 1 and 9.
        if (sura != 1 && sura != 9) {
            Quran quran = new Quran();
            quran.setSura(sura);
            quran.setAya(0);
            ayas.add(0, quran);
        }
        currentSura = sura;
        sendUpdate(SendAction.ReadUpdate.NEXTCHAPTER);
        play(ayas, 0, sura);
    }

    private void playFile(String path) {
        try {
            if (player == null) {
                player = new MediaPlayer();
                player.setOnCompletionListener(this);
            }
            player.reset();
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showNotification();
        sendUpdate(SendAction.ReadUpdate.UPDATE);
    }

    /**
     * The basmala row (aya 0) plays the first verse's audio, as ReadAdapter does.
     */
    private static String getAudioPath(Quran item) {
        if (item.getAya() == 0) {
            return AudioPathHelper.getFirstVerseAudioPath();
        }
        return AudioPathHelper.getAudioPath(item);
    }

    /**
     * The icon is the play/pause button: the arrow while playing, the play icon while paused.
     */
    private void showNotification() {
        Chapter chapter = BookmarkStore.getInstance().getChapter(currentSura);
        NotificationHelper.showPlayerNotification(currentSura + ". " + chapter.getName_transliteration(),
                getString(R.string.aya, currentItem.getAya()),
                isPlaying() ? R.drawable.icon_play_arrow : R.drawable.icon_play);
    }

    private void sendUpdate(SendAction.ReadUpdate action) {
        Intent intent = new Intent("com.sfd.muslimline.read.uiupdate");
        intent.setPackage(getPackageName());
        intent.putExtra("action", action);
        sendBroadcast(intent);
    }
}
