/*
 * Robolectric tests that drive the Quran screens end to end: the home tabs and sura list,
 * bookmarks, the verse reader, search, reciter choice and translations. Each test starts
 * activities through the static helpers, acts on views with clicks, item clicks or synthetic
 * drags, and then checks view state, intents the activity started, AppSettings values and the
 * BookmarkStore singleton. setUp resets the process and mounts external storage before every test,
 * so tests share no state beyond the files they create. Adapter rows are read by building fresh
 * views, while live rows are read only where the shown state exists only on the laid-out child.
 */
package com.elmelin.prayerassistant.quran;

import android.app.Activity;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.*;
import android.view.*;
import android.graphics.drawable.Drawable;
import android.widget.*;

import com.elmelin.prayerassistant.*;
import com.elmelin.prayerassistant.database.BookmarkStore;
import com.elmelin.prayerassistant.download.Downloader;
import com.elmelin.prayerassistant.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.*;
import java.time.Duration;

import static android.view.View.*;
import static com.elmelin.prayerassistant.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Quran screens: home tabs, sura list, bookmarks, reader, search, translations, reciters. */
@RunWith(RobolectricTestRunner.class)
public class QuranTest {
    /**
     * Translation zip files on the stub server's file tree. The offline test imports them straight
     * from disk and copies them into the download folder.
     */
    static final String ZIPS = "stubs/server/files/translation/";
    /**
     * Fetches the singleton on each call rather than caching it in a field, because setUp resets
     * the process before every test.
     */
    static final BookmarkStore store() { return BookmarkStore.getInstance(); }

    @Before
    public void setUp() {
        TestSupport.newProcess();
        TestSupport.idle();
        // External storage mounted, with its root present, as on a device.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The translation folder must exist before any test copies a zip into it. Files.copy
        // throws if the parent directory is missing.
        new File(Downloader.translationDir).mkdirs();
    }

    /**
     * setup() takes the activity through create, start, resume and visible. The idle afterwards
     * lets work the activity posted while starting finish before the caller asserts.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.idle();
        return a;
    }

    /**
     * The reader opens the sura named by EXTRA_SURA. The tests pass 1 to 114 here.
     */
    static Intent read(int sura) {
        return new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra("EXTRA_SURA", sura);
    }

    static ReadActivity reader(int sura) {
        return start(ReadActivity.class, read(sura));
    }

    /**
     * Rows of the reader's verse list, as its adapter builds them.
     */
    static View row(ReadActivity a, int position) {
        return row(a.chapterList, position);
    }

    /**
     * Builds a new row view with no recycled view, so the row reflects the adapter's data at the
     * moment of the call and not whatever child the list has laid out.
     */
    static View row(AbsListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int vis(View parent, int id) {
        return parent.findViewById(id).getVisibility();
    }

    /**
     * Gives 0 when the image view has no drawable, and otherwise the resource id the drawable was
     * inflated from. Tests compare the result against R.drawable constants.
     */
    static int icon(View parent, int id) {
        Drawable d = ((ImageView) parent.findViewById(id)).getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    /**
     * The row's position is passed as its id too. The result is the intent the click started, or
     * null if none.
     */
    static Intent tap(Activity a, AbsListView list, int position) {
        list.performItemClick(null, position, position);
        TestSupport.idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Names the class of the next started activity. Each call consumes that intent from the
     * shadow's queue.
     */
    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }


    /** A finger drag across the view, along x or y, between fractions of its size. */
    static void drag(View v, boolean alongX, float from, float to) {
        // All 12 events share one down time, and their event times are 15 ms apart.
        long t = SystemClock.uptimeMillis();
        // Event 0 is the down, events 1 to 10 are moves, and event 11 is the up. Because of
        // Math.min(i, 10), the last move and the up land on the same point.
        for (int i = 0; i <= 11; i++) {
            // f walks linearly from `from` to `to`. For example, with from 0.9 and to 0.1, step 5
            // gives 0.9 - 0.8 * 5 / 10 = 0.5, the middle of the view. The other axis stays at its
            // centre.
            float f = from + (to - from) * Math.min(i, 10) / 10, w = v.getWidth(), h = v.getHeight();
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 15, action, alongX ? w * f : w / 2, alongX ? h / 2 : h * f, 0));
        }
        // Advances the main looper by a second, so flings, page settles and delayed posts set off
        // by the drag run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void homeTabsByTapAndSwipeAndSearchIcon() {
        QuranActivity a = start(QuranActivity.class, null);
        TextView suras = a.findViewById(tab_sura).findViewById(tab_text);
        TextView bookmarks = a.findViewById(tab_bookmark).findViewById(tab_text);
        // The text colour of the selected tab. The test expects the unselected tab to turn white.
        int pressed = a.getResources().getColor(R.color.main_tab_color_pressed);
        a.findViewById(tab_bookmark).performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        a.findViewById(tab_sura).performClick();
        assertEquals(pressed, suras.getCurrentTextColor());
        // A right-to-left swipe across most of the pager moves from page 0 to page 1. It must also
        // move the tab highlight, not only the page.
        drag(a.viewPager, true, 0.9f, 0.1f);
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(pressed, bookmarks.getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.white), suras.getCurrentTextColor());
        a.findViewById(button_search).performClick();
        assertEquals(QuranSearchActivity.class.getName(), started(a));
    }

    @Test
    public void suraListRowsContinueReadingRowAndTapOpensTheSura() {
        // With a stored current sura, the list gains a continue-reading row at index 0. That makes
        // 115 rows, and each sura's row index equals its number (row 112 is sura 112).
        AppSettings.setCurrentSura(112);
        AppSettings.setCurrentPosition(3);
        QuranActivity a = start(QuranActivity.class, null);
        ListView list = a.findViewById(list_sura);
        assertEquals(115, list.getCount());
        String arabic = store().getChapter(112).getName_arabic();
        assertEquals(arabic + " Al-Ikhlas", text(row(list, 0), sura_name_cell) + " " + text(row(list, 0), transliteration_cell));
        View r = row(list, 112);
        assertEquals("112. Al-Ikhlas " + arabic + " The Sincerity (4)", text(r, sura_index) + " " + text(r, sura_name)
                + " " + text(r, arabic_text) + " " + text(r, audio_reveiter));
        assertEquals(112, tap(a, list, 112).getIntExtra("EXTRA_SURA", 0));
        // The continue-reading row opens the stored sura as a bookmark jump. The stored position 3
        // is expected to arrive as 2 under the key "scollPosition".
        Intent resume = tap(a, list, 0);
        assertTrue(resume.getBooleanExtra("BOOKMARKJUMP", false));
        assertEquals(112, resume.getIntExtra("EXTRA_SURA", 0));
        assertEquals(2, resume.getIntExtra("scollPosition", 0));
    }

    @Test
    public void bookmarksListTapOpensTheVerseLongPressDeletes() throws Exception {
        // Bookmark 112:2 is added before 1:5, yet 1:5 is expected at row 0, so the list is not in
        // the order the bookmarks were added.
        store().addBookmark(112, 2);
        store().addBookmark(1, 5);
        QuranActivity a = start(QuranActivity.class, null);
        ListView list = a.findViewById(bookmarkListView);
        // The bookmark list is filled off the main thread, so the test polls until it is shown
        // with both entries.
        TestSupport.waitFor("bookmarks", () -> list.getVisibility() == VISIBLE && list.getCount() == 2);
        assertEquals("Al-Fatihah Verse 5", text(row(list, 0), bookmark_transliteration_cell) + " " + text(row(list, 0), aya_number));
        // A resume reloads them on another thread; the list in view changes only on the main one.
        store().addBookmark(114, 1);
        BookmarkFragment bookmarks = (BookmarkFragment) ((QuranPagerAdapter) a.viewPager.getAdapter()).getItem(1);
        bookmarks.onResume();
        // Waits up to 500 × 10 ms = 5 s for the reload thread to queue its message (what = 0) on
        // the fragment's handler.
        for (int i = 0; i < 500 && !bookmarks.handler.hasMessages(0); i++) {
            Thread.sleep(10);
        }
        assertEquals(list.getCount(), list.getAdapter().getCount());
        TestSupport.idle();
        assertEquals(3, list.getCount());
        // Row 1 is bookmark 112:2. In a sura with a basmala row, verse n sits at list row n, so
        // the selected verse's footer is on row 2.
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class, tap(a, list, 1)).setup();
        ReadActivity reader = c.get();
        TestSupport.idle();
        assertEquals("112. Al-Ikhlas", text(reader.toolbarView, title));
        assertEquals(VISIBLE, vis(row(reader, 2), item_read_footer));
        // A jump into the reader in view (paused, given the intent, resumed) shows the sura and verse asked for.
        c.pause().newIntent(tap(a, list, 0)).resume();
        assertEquals("1. Al-Fatihah", text(reader.toolbarView, title));
        assertEquals(VISIBLE, vis(row(reader, 4), item_read_footer));
        // Each pass long-presses row 0 and confirms the dialog, so the store's count goes 2, 1, 0.
        // After the last deletion, the empty view replaces the list.
        for (int left = 2; left >= 0; left--) {
            list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
            ShadowDialog.getLatestDialog().findViewById(tv_confirm_button).performClick();
            TestSupport.idle();
            assertEquals(left, store().getBookmarks().size());
        }
        assertEquals(VISIBLE, vis(a.getWindow().getDecorView(), bookmarkEmptyView));
        assertEquals(GONE, list.getVisibility());
    }

    @Test
    public void readerVersesBasmalaRowAndSelectedVerseFooter() {
        ReadActivity a = reader(112);
        // Sura 112 has 4 verses, plus row 0, which shows the basmala icon, giving 5 rows.
        assertEquals(5, a.chapterList.getCount());
        assertEquals(VISIBLE, vis(row(a, 0), small_icon));
        assertTrue(text(row(a, 1), text).startsWith("1. "));
        // Tapping a verse shows its footer and hides the footer on other rows. Tapping the same
        // verse again hides its own footer.
        tap(a, a.chapterList, 2);
        assertEquals(VISIBLE, vis(row(a, 2), item_read_footer));
        assertEquals(GONE, vis(row(a, 1), item_read_footer));
        tap(a, a.chapterList, 2);
        assertEquals(GONE, vis(row(a, 2), item_read_footer));
        // Sura 1 has no basmala row, so its first verse is row 0.
        a = reader(1);
        assertTrue(text(row(a, 0), text).startsWith("1. "));
    }

    @Test
    public void readerFooterBookmarkToggleAndCopy() {
        ReadActivity a = reader(112);
        // The verse must be selected first, because the bookmark and share buttons live in the
        // selected row's footer.
        tap(a, a.chapterList, 1);
        // Each click flips the bookmark state of 112:1, so two clicks go from not bookmarked to
        // bookmarked and back.
        row(a, 1).findViewById(item_read_bookmark).performClick();
        assertTrue(store().isBookmarked(112, 1));
        row(a, 1).findViewById(item_read_bookmark).performClick();
        assertFalse(store().isBookmarked(112, 1));
        row(a, 1).findViewById(item_read_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Row 1 is verse 1, which is index 0 of getAyas. Copy puts the verse text followed by one
        // newline on the clipboard.
        assertEquals(store().getAyas(112).get(0).getText() + "\n", clipboard.getText().toString());
    }

    @Test
    public void readerFontSizeWithin18And30AndSurasWithinFirstAndLast() {
        ReadActivity a = reader(1);
        // Five presses are enough to reach the upper bound of 30, and seven presses from 30 reach
        // the lower bound of 18. The asserts pin both bounds.
        for (int i = 0; i < 5; i++) {
            a.findViewById(btn_increase).performClick();
        }
        assertEquals(30, AppSettings.getQuranFontSize());
        float size = ((TextView) row(a, 1).findViewById(text)).getTextSize();
        // getTextSize is in pixels, so 30 sp becomes 30 × scaledDensity.
        assertEquals(30 * a.getResources().getDisplayMetrics().scaledDensity, size, 0.01);
        for (int i = 0; i < 7; i++) {
            a.findViewById(btn_decrease).performClick();
        }
        assertEquals(18, AppSettings.getQuranFontSize());
        // Previous on sura 1 stays on sura 1, and next on sura 114 stays on 114. Only inner steps
        // change the sura.
        a.findViewById(previous_sura).performClick();
        assertEquals("1. Al-Fatihah", text(a.toolbarView, title));
        a.findViewById(next_sura).performClick();
        assertEquals("2. Al-Baqarah", text(a.toolbarView, title));
        a = reader(114);
        a.findViewById(next_sura).performClick();
        assertEquals("114. An-Nas", text(a.toolbarView, title));
    }

    @Test
    public void everySuraOpensWithAllItsVersesAndPreviousNextWalkThem() {
        // Pairs of sura number and verse count. Each list has one more row than the sura has
        // verses, and the last row, at index count, is the last verse.
        for (int[] sura : new int[][]{{2, 286}, {50, 45}, {107, 7}}) {
            ReadActivity a = reader(sura[0]);
            assertEquals(sura[1] + 1, a.chapterList.getCount());
            assertTrue(text(row(a, sura[1]), text).startsWith(sura[1] + ". "));
        }
        ReadActivity a = reader(50);
        a.findViewById(previous_sura).performClick();
        // The title and row count are both taken after the move. For example, sura 49 with its
        // basmala row has 19 rows.
        assertEquals("49. Al-Hujurat 19", text(a.toolbarView, title) + " " + a.chapterList.getCount());
        a.findViewById(next_sura).performClick();
        a.findViewById(next_sura).performClick();
        assertEquals("51. Adh-Dhariyat 61", text(a.toolbarView, title) + " " + a.chapterList.getCount());
    }

    @Test
    public void reciterListTickPickReturnedAndStored() {
        ReadActivity a = reader(112);
        a.findViewById(quran_audio_setting).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The picker is started with the very intent the reader sent, so the result can be
        // delivered back to the reader against that request.
        QuranAudioSettingActivity picker = start(QuranAudioSettingActivity.class, intent);
        GridView grid = picker.findViewById(readergridview);
        // Row 0, Alafasy, carries the tick at first. Tapping row 2 moves the tick there and sets
        // RESULT_OK.
        assertEquals("Alafasy", text(row(grid, 0), quran_text));
        assertEquals(VISIBLE, vis(row(grid, 0), quran_icon_right));
        tap(picker, grid, 2);
        assertEquals(GONE, vis(row(grid, 0), quran_icon_right));
        assertEquals(VISIBLE, vis(row(grid, 2), quran_icon_right));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        MuslinApplication.getInstance().localService = null; // the player service is not bound yet
        // Delivers the picker's result to the reader as if the picker had finished. The stored
        // reciter then becomes the one on row 2.
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Husary", AppSettings.getCurrentReader());
    }

    /**
     * A short screen, so the seven rows of sura 1 overflow and the list can actually scroll.
     */
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void readerBarsHideAndShowOnScrollAndPositionSavedOnPause() {
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class, read(1)).setup();
        ReadActivity a = c.get();
        // Scrolling the content upward hides both bars. The opposite drag at the end shows them
        // again.
        drag(a.chapterList, false, 0.9f, 0.1f);
        assertEquals(GONE, a.toolbarView.getVisibility());
        assertEquals(GONE, a.bottomBar.getVisibility());
        int first = a.chapterList.getFirstVisiblePosition();
        assertTrue(first > 0);
        // Pausing stores the open sura and the first visible row, which are later used by the
        // continue-reading row.
        c.pause();
        assertEquals(1, AppSettings.getCurrentSura());
        assertEquals(first, AppSettings.getCurrentPosition());
        c.resume();
        drag(a.chapterList, false, 0.1f, 0.9f);
        assertEquals(VISIBLE, a.toolbarView.getVisibility());
        assertEquals(VISIBLE, a.bottomBar.getVisibility());
    }

    @Test
    public void readerLeavingGoesHomeWhenItIsNotRunning() {
        ReadActivity a = reader(112);
        // Done finishes the reader and starts LogoActivity.
        a.findViewById(action_done).performClick();
        assertTrue(a.isFinishing());
        assertEquals(LogoActivity.class.getName(), started(a));
        // A notification jump with nothing loaded in the player goes home too, showing and saving no
        // sura: the Quran screen still opens with its list.
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class,
                new Intent(a, ReadActivity.class).putExtra("NOTIFICATIONJUMP", true)).setup();
        assertTrue(c.get().isFinishing());
        assertEquals(LogoActivity.class.getName(), started(c.get()));
        c.pause().stop().destroy();
        QuranActivity quran = start(QuranActivity.class, null);
        // Nothing was saved, so there is no continue-reading row, and the list holds only the 114
        // suras.
        assertEquals(114, ((ListView) quran.findViewById(list_sura)).getCount());
    }

    /** How many of this process's open files are the given one (Linux lists them in /proc/self/fd). */
    static int openFiles(String file) throws Exception {
        int open = 0;
        // Compared with absolute paths, because the /proc links point at absolute targets.
        Path target = Paths.get(file).toAbsolutePath();
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    // A descriptor can close between the directory listing and the readlink, so
                    // that IOException is skipped and the entry is not counted.
                    open += Files.readSymbolicLink(fd).equals(target) ? 1 : 0;
                } catch (java.io.IOException closedMeanwhile) {
                }
            }
        }
        return open;
    }

    static void type(QuranSearchActivity a, String text) {
        a.searchInput.setText(text);
        // Blocks until the activity's asyncEnabled flag is set, which the tests take as the point
        // where results for the new text are ready.
        TestSupport.waitFor("search", () -> a.asyncEnabled);
    }

    @Test
    public void searchByTypingClearAndOpenResult() {
        QuranSearchActivity a = start(QuranSearchActivity.class, null);
        type(a, "الصمد"); // the plain letters of Al-Samad, as typed
        assertEquals(1, a.resultList.getCount());
        assertEquals("Verse 2", text(row(a.resultList, 0), item_search_aya));
        // A "sura:verse" query gives the one matching verse. Its intent carries the sura and verse
        // separately.
        type(a, "112:3");
        Intent open = tap(a, a.resultList, 0);
        assertEquals(112, open.getIntExtra("EXTRA_SURA", 0));
        assertEquals(3, open.getIntExtra("EXTRA_AYA", 0));
        // Clear empties the input, hides itself and empties the results.
        a.clearButton.performClick();
        assertEquals("", a.searchInput.getText().toString());
        assertEquals(GONE, a.clearButton.getVisibility());
        assertEquals(0, a.resultList.getCount());
        type(a, "no such words");
        assertEquals(0, a.resultList.getCount());
    }

    @Test
    public void searchParseQueryFormsAndBadInput() {
        QuranSearchActivity a = start(QuranSearchActivity.class, null);
        // Each case is "query=expected range". The range holds the sura and verse. ":", ".", a
        // space and "-" all split sura from verse. A lone sura gives verse -1, an unreadable verse
        // gives -2, and three parts or plain words give -1,-1.
        for (String c : new String[]{"112:1=112,1", "112.1=112,1", "112 1=112,1", "112-1=112,1", "112=112,-1",
                "112:x=112,-2", "1:2:3=-1,-1", "Allah=-1,-1"}) {
            type(a, c.split("=")[0]);
            // The case string is the assert message, so a failure names the query.
            assertEquals(c, c.split("=")[1], a.range[0] + "," + a.range[1]);
        }
    }

    @Test
    public void translationDownloadedFromTheFileHostImportedAndMadeCurrent() {
        TestSupport.server();
        QuranTextSettingActivity a = start(QuranTextSettingActivity.class, null);
        ListView list = a.findViewById(list_languages);
        // Row 0, English, shows the download icon until its translation is in the store.
        assertEquals(R.drawable.icon_download, icon(row(list, 0), list_item_setting_ok));
        tap(a, list, 0);
        ShadowDialog.getLatestDialog().findViewById(dialog_confirm).performClick();
        // The progress indicator is set on the live child row, so the laid-out view is read rather
        // than a newly built one.
        assertEquals(VISIBLE, vis(list.getChildAt(0), list_item_setting_progress));
        // Finishing the download makes "en" the current language. The row then shows the blue
        // tick, and the reader shows the translation under each verse.
        TestSupport.waitFor("download", () -> "en".equals(AppSettings.getCurrentLanguage()));
        assertTrue(store().isDownloaded("en"));
        assertEquals(R.drawable.icon_ok_blue, icon(row(list, 0), list_item_setting_ok));
        assertEquals("1. Alif, Lam, Meem", text(row(reader(2), 1), translation));
    }

    @Test
    public void translationNoNetworkInStoreOnDiskAndShownUnderEachVerse() throws Exception {
        // English is imported straight from the zip, so it is in the store before any screen
        // opens. The reader still shows no translation, because none is current.
        store().importData(ZipUtils.readZipText(ZIPS + "en.sql.zip"));
        // Reading the zip must leave no descriptor open on it.
        assertEquals(0, openFiles(ZIPS + "en.sql.zip"));
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class, read(2)).setup();
        ReadActivity reader = c.get();
        assertEquals("", text(row(reader, 1), translation));
        reader.findViewById(quran_text_setting).performClick();
        QuranTextSettingActivity a = start(QuranTextSettingActivity.class, shadowOf(reader).getNextStartedActivity());
        ListView list = a.findViewById(list_languages);
        // With no active network, row 1 (not yet in the store) can only show the network error.
        // Row 0 is already imported, so choosing it just makes "en" current.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(a, list, 1);
        assertEquals(a.getString(R.string.error_network), TestSupport.toast());
        tap(a, list, 0);
        assertEquals("en", AppSettings.getCurrentLanguage());
        // A zip placed in the download folder lets row 1 be imported from disk while the network
        // is still off.
        Files.copy(Paths.get(ZIPS + "id.sql.zip"), Paths.get(Downloader.translationDir + "id.sql.zip"));
        tap(a, list, 1);
        assertEquals("id", AppSettings.getCurrentLanguage());
        assertTrue(store().isDownloaded("id"));
        // The reader picks up the new current language on resume. It then shows the Indonesian
        // text and that language's flag on its button.
        c.pause().resume();
        assertEquals("1. Alif Lām Mīm", text(row(reader, 1), translation));
        assertEquals(R.drawable.flag_id, icon(reader.getWindow().getDecorView(), quran_text_setting));
    }
}
