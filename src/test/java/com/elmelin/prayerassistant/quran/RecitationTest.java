/*
 * Robolectric tests of Quran recitation: play and pause from a verse footer, downloading absent
 * verse audio from the stub server, following on to the next verse and sura, the player
 * notification's buttons, and switching reciters. setUp starts a fresh process and server, gives
 * every media source a 1000 ms length, wipes the audio folder and then takes the application's
 * LocalService. The tests read that service's isPlaying, currentSura, currentPosition and player.
 * Time is advanced with the main looper, and one verse ends per endOfVerse call. currentPosition
 * counts list rows, so in sura 1 position 6 is verse 7, while in sura 112 position 2 is verse 2.
 */
package com.elmelin.prayerassistant.quran;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.TestSupport;
import com.elmelin.prayerassistant.download.Downloader;
import com.elmelin.prayerassistant.mediaplay.LocalService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quran recitation: the reader's play button, the media service, the player notification. */
@RunWith(RobolectricTestRunner.class)
public class RecitationTest {

    /**
     * Taken after the idle in setUp, once the application holds its LocalService. Every test
     * asserts against this one instance.
     */
    private LocalService service;

    @Before
    public void setUp() {
        TestSupport.newProcess();
        TestSupport.server();
        // The device's stand-ins: mounted storage, and a player that knows every verse as 1 s long.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every data source reports a 1000 ms duration, which endOfVerse relies on to finish
        // exactly one verse.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // With the audio folder emptied, every verse starts out absent, so playing it needs a
        // download unless a test creates the file itself.
        delete(new File(Downloader.quranDir));
        TestSupport.idle();
        service = MuslinApplication.getInstance().localService;
    }

    @Test
    public void playPausesAndResumesAPresentVerseAndDownloadsAnAbsentOne() throws IOException {
        ReadActivity reader = open(112);
        // Audio paths are reciter folder, sura folder, then three-digit sura and three-digit
        // verse. For example, 112 and 1 give 112/112001.mp3.
        File present = new File(Downloader.quranDir + "Alafasy_v2/112/112001.mp3");
        present.getParentFile().mkdirs();
        // An empty file is enough for verse 1 to count as present and play without a download.
        new FileOutputStream(present).close();
        pressPlay(reader, 1);
        assertTrue(service.isPlaying());
        // While playing, the button shows icon_play_arrow. Once paused, it shows icon_play.
        assertEquals(R.drawable.icon_play_arrow, playIcon(reader, 1));
        pressPlay(reader, 1);
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.icon_play, playIcon(reader, 1));
        pressPlay(reader, 1);
        assertTrue(service.isPlaying());

        select(reader, 2);
        pressPlay(reader, 2);
        TestSupport.waitFor("verse 2 playing", () -> service.isPlaying() && service.currentPosition == 2);
        // Verse 2 had no file, so pressing play downloaded it. The 417-byte length shows the
        // download wrote it.
        assertEquals(417, new File(Downloader.quranDir + "Alafasy_v2/112/112002.mp3").length());
        assertEquals(R.drawable.icon_play_arrow, playIcon(reader, 2));

        shadowOf((ConnectivityManager) reader.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Verse 3 would need a download, so with no network it only gets the toast, and the
        // service stays on verse 2.
        pressPlay(reader, 3);
        assertEquals("No internet connection", TestSupport.toast());
        assertEquals(2, service.currentPosition);
    }

    @Test
    public void theReaderFollowsToTheNextVerseAndTheNextSura() {
        ReadActivity reader = open(1);
        // Row 5 of sura 1 is verse 6, because sura 1 has no basmala row.
        pressPlay(reader, 5);
        TestSupport.waitFor("verse 6 playing", () -> service.isPlaying());
        // After the 1000 ms verse ends, the service moves to the next row, and the reader selects
        // it and shows its footer.
        endOfVerse();
        TestSupport.waitFor("verse 7 playing", () -> service.isPlaying() && service.currentPosition == 6);
        assertEquals(View.VISIBLE, row(reader, 6).findViewById(R.id.item_read_footer).getVisibility());
        // Sura 2 starts with its basmala row, recited as 1:1, then its verses from the file host.
        endOfVerse();
        TestSupport.waitFor("sura 2 playing", () -> service.isPlaying() && service.currentSura == 2);
        assertEquals("2. Al-Baqarah", ((TextView) reader.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, row(reader, 0).findViewById(R.id.item_read_footer).getVisibility());
        // The basmala row of sura 2 is played from the file of 1:1.
        assertEquals(DataSource.toDataSource(Downloader.quranDir + "Alafasy_v2/1/001001.mp3"),
                shadowOf(service.player).getDataSource());
        endOfVerse();
        TestSupport.waitFor("2:1 playing", () -> service.isPlaying() && service.currentPosition == 1);
        // The next verse, 2:1, was absent and was downloaded.
        assertEquals(417, new File(Downloader.quranDir + "Alafasy_v2/2/002001.mp3").length());
    }

    @Test
    public void theNotificationPausesGoesOnClosesAndOpensTheReader() {
        // After the play, the service sits on verse 1 of sura 112, and the notification shows its
        // controls.
        ReadActivity reader = open(112);
        pressPlay(reader, 1);
        TestSupport.waitFor("verse 1 playing", () -> service.isPlaying());
        // These views are inflated once. Their play and next buttons keep working after the
        // notification updates.
        View buttons = notificationButtons();
        buttons.findViewById(R.id.player_status_bar_icon).performClick();
        TestSupport.idle();
        assertFalse(service.isPlaying());
        buttons.findViewById(R.id.btn_notif_next).performClick();
        TestSupport.waitFor("verse 2 playing", () -> service.isPlaying() && service.currentPosition == 2);
        // Built again from the notification as it is now, because the body text changes with the
        // verse.
        assertEquals("Verse 2", ((TextView) notificationButtons().findViewById(R.id.Notification_body)).getText());

        reader.finish();
        ReadActivity fromNotification = Robolectric.buildActivity(ReadActivity.class,
                shadowOf(notification().contentIntent).getSavedIntent()).setup().get();
        TestSupport.idle();
        assertEquals("112. Al-Ikhlas", ((TextView) fromNotification.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, row(fromNotification, 2).findViewById(R.id.item_read_footer).getVisibility());

        // Close stops playback and cancels the notification.
        buttons.findViewById(R.id.btn_notif_close).performClick();
        TestSupport.idle();
        assertFalse(service.isPlaying());
        assertNull(notification());
    }

    @Test
    public void aNewReciterPlaysTheSameVerseInItsVoice() {
        ReadActivity reader = open(112);
        // Row 3 of sura 112 is verse 3.
        pressPlay(reader, 3);
        TestSupport.waitFor("verse 3 playing", () -> service.isPlaying());
        reader.findViewById(R.id.quran_audio_setting).performClick();
        Intent pick = shadowOf(reader).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(QuranAudioSettingActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.readergridview);
        grid.performItemClick(null, 1, 1); // Abdul Basit
        // Delivering the picker's result switches reciter while playing. The service then plays
        // the same row in the new voice and downloads that reciter's file first.
        shadowOf(reader).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestSupport.waitFor("Abdul Basit playing", () -> service.isPlaying());
        String path = Downloader.quranDir + "Abdul Basit_v2/112/112003.mp3";
        assertEquals(DataSource.toDataSource(path), shadowOf(service.player).getDataSource());
        assertEquals(3, service.currentPosition);
        assertEquals(417, new File(path).length());
    }

    @Test
    public void theLastSuraEndsAndAFailedDownloadStops() {
        ReadActivity reader = open(114);
        // Row 6 is the last verse of sura 114, the last sura. When it ends, nothing follows and
        // the service stays on 114.
        pressPlay(reader, 6);
        TestSupport.waitFor("114:6 playing", () -> service.isPlaying());
        endOfVerse();
        assertFalse(service.isPlaying());
        assertEquals(114, service.currentSura);

        TestSupport.serverDown();
        // Verse 114:1 has no file and the server is down, so the download fails, a toast shows,
        // and nothing plays.
        pressPlay(reader, 1);
        TestSupport.waitFor("download error", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Download failed, please try again", TestSupport.toast());
        assertFalse(service.isPlaying());
    }

    private static ReadActivity open(int sura) {
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class,
                new Intent().putExtra("EXTRA_SURA", sura)).setup().visible().get();
        TestSupport.idle();
        return reader;
    }

    /**
     * Returns the laid-out child for the position, or null when that row is scrolled out of view.
     */
    private static View row(ReadActivity reader, int position) {
        ListView list = reader.chapterList;
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void select(ReadActivity reader, int position) {
        // The live child is passed as the clicked view, so the selection acts on the row that is
        // shown.
        reader.chapterList.performItemClick(row(reader, position), position, position);
        TestSupport.idle();
    }

    /** Scrolls the row into view, selects it unless it is selected, then presses its play button. */
    private static void pressPlay(ReadActivity reader, int position) {
        if (row(reader, position) == null) {
            reader.chapterList.setSelection(position);
            TestSupport.idle();
        }
        // Selecting toggles the footer, so a row that is already selected is not clicked again,
        // which would hide its play button.
        if (row(reader, position).findViewById(R.id.item_read_footer).getVisibility() != View.VISIBLE) {
            select(reader, position);
        }
        row(reader, position).findViewById(R.id.item_read_play).performClick();
        TestSupport.idle();
    }

    /**
     * The resource id the play button's current drawable was created from.
     */
    private static int playIcon(ReadActivity reader, int position) {
        ImageView icon = row(reader, position).findViewById(R.id.item_read_play);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }


    /**
     * One verse length under the 1000 ms duration set in setUp, so the playing verse completes.
     */
    private static void endOfVerse() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /**
     * The player notification is posted with id 99. This returns null once it is cancelled.
     */
    private static Notification notification() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(99);
    }

    /** The player notification as the status bar shows it. */
    private static View notificationButtons() {
        Context context = RuntimeEnvironment.getApplication();
        // Inflates the notification's RemoteViews into a throwaway parent, so its buttons can be
        // clicked like views.
        return notification().contentView.apply(context, new FrameLayout(context));
    }

    /**
     * Deletes folders depth first. listFiles is null for plain files and missing paths, so only
     * the path itself is removed then.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
