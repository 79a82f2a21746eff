/*
 * Drives the sound picker for position 3 through one download cycle against the test server: a
 * missing file is fetched after the confirm dialog, then previewed and saved as the choice, then a
 * server failure and a lost network each give their toast. Rows are reached by index through the
 * list's children, and private fields of the progress bar and the media-player singleton are read
 * by reflection. The steps share one picker and the files under Downloader.soundDir, so their
 * order matters.
 */
package com.elmelin.prayerassistant.ParyTime.PrayTimeMedia;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.elmelin.prayerassistant.Entity.SoundSetting;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.TestSupport;
import com.elmelin.prayerassistant.download.Downloader;
import com.elmelin.prayerassistant.mediaplay.MediaPlayerManager;
import com.elmelin.prayerassistant.util.PreferenceStore;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.elmelin.prayerassistant.view.CircleProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MediaSettingActivityTest {

    private ActivityController<MediaSettingActivity> picker;
    private ListView sounds;

    @Before
    public void setUp() {
        // Robolectric keeps the app's classes loaded between tests, so static singletons are reset
        // before the activity reads any of them.
        TestSupport.newProcess();
        // Sets the shadowed storage state before the activity starts, so the screen sees mounted
        // external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaSettingActivity.class).putExtra("pos", 3);
        // setup() runs create, start, resume and the first layout; the 1600dp height qualifier
        // makes the list tall enough that row 9 is a laid-out child.
        picker = Robolectric.buildActivity(MediaSettingActivity.class, intent).setup();
        sounds = picker.get().findViewById(R.id.lv_list);
        TestSupport.idle();
    }

    @Test
    public void soundNotOnDiskIsDownloadedFromTheFileHostThenChosenAndFailuresAreTold() throws Exception {
        TestSupport.server();
        File file = new File(Downloader.soundDir, "adhan_makkah.mp3");
        // Deleting the file first puts row 9 in its not-downloaded state whatever an earlier run
        // left behind.
        file.delete();
        assertEquals(View.VISIBLE, sounds.getChildAt(9).findViewById(R.id.rl_d_ing).getVisibility());

        // On mobile data the download waits for the confirm dialog.
        assertFalse(SystemUtils.isWifiConnected(picker.get()));
        click(9);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        PreferenceStore prefs = PreferenceStore.getInstance(sounds.getContext());
        // The download runs off the main thread; waitFor keeps idling the main looper until the
        // stored path for that sound equals the target file.
        TestSupport.waitFor("the download", () -> prefs.getString("KEY_SOUND_ADHAN_MAKKAH_PATH", "").equals(file.getPath()));
        // A complete file has the same byte length as the one the server serves from its files
        // directory.
        assertEquals(new File("stubs/server/files/quran/adhan/adhan_makkah.mp3").length(), file.length());
        assertEquals(100, progress(9));
        assertEquals(View.GONE, sounds.getChildAt(9).findViewById(R.id.rl_d_ing).getVisibility());

        // Now on disk, a tap previews it and chooses it for the prayer; leaving the screen stops it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(500, 0));
        click(9);
        assertTrue(preview().isPlaying());
        SoundSetting saved = MediaSettingActivity.loadSetting(prefs.getString("13", ""), 3);
        // The setting stored under key 13, parsed for position 3, must join to the file path
        // followed by the row index 9.
        assertEquals(file.getPath() + " 9", saved.b + " " + saved.c);
        assertEquals(View.VISIBLE, sounds.getChildAt(9).findViewById(R.id.a_si_sel_indicator).getVisibility());
        picker.pause();
        assertFalse(preview().isPlaying());

        // A failed download and no network give their messages.
        new File(Downloader.soundDir, "adhan_egypt.mp3").delete();
        // Registers 1000 total, free and available blocks for the external storage directory
        // before the download that is meant to fail.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        TestSupport.serverDown();
        click(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        TestSupport.waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals(picker.get().getString(R.string.download_err), TestSupport.toast());
        // A failed download leaves the ring at zero.
        assertEquals(0, progress(5));
        // With no active network the toast is checked right after the tap, with no dialog
        // confirmed first.
        shadowOf(picker.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(5);
        assertEquals(picker.get().getString(R.string.no_network), TestSupport.toast());
    }

    private void click(int row) {
        // Uses the same number as adapter position and child index, which holds while the first
        // visible position is 0; idle then runs what the click posted.
        sounds.performItemClick(sounds.getChildAt(row), row, 0);
        TestSupport.idle();
    }

    private int progress(int row) throws Exception {
        // Reads the private progress field, so the ring is checked by its stored value rather than
        // by drawing.
        return (Integer) field(sounds.getChildAt(row).findViewById(R.id.c_p_b), CircleProgressBar.class, "progress");
    }

    private static MediaPlayer preview() throws Exception {
        // The preview player is the private player field of the MediaPlayerManager singleton.
        return (MediaPlayer) field(MediaPlayerManager.getInstance(RuntimeEnvironment.getApplication()), MediaPlayerManager.class, "player");
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        // getDeclaredField looks only in the given class, so type must be the class that declares
        // the field, not a subclass.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

}
