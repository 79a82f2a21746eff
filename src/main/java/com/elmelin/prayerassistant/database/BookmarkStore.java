package com.elmelin.prayerassistant.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elmelin.prayerassistant.Entity.Bookmark;
import com.elmelin.prayerassistant.Entity.Chapter;
import com.elmelin.prayerassistant.Entity.Quran;
import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.ZipUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The Quran store: suras, verses, downloaded translations and bookmarks, in SQLite (quran.db).
 *
 * Schema:
 *   chapters(sura INTEGER PRIMARY KEY, name_arabic TEXT, name_transliteration TEXT, ayas_count INTEGER)
 *   verses(sura INTEGER, aya INTEGER, text TEXT, plain TEXT, PRIMARY KEY (sura, aya))
 *       Arabic text, and plain: the same without its marks, which the Arabic search matches
 *   translations(key TEXT, sura INTEGER, aya INTEGER, text TEXT, PRIMARY KEY (key, sura, aya))
 *   bookmarks(sura INTEGER, aya INTEGER, PRIMARY KEY (sura, aya))
 *
 * On first use the asset quran.sql.zip is unpacked with ZipUtils.extractAssetZip and the quran.sql in
 * it (INSERTs into chapters and verses: all 114 suras and their 6,236 verses; text from the
 * quran-json package, CC BY-SA 4.0) is run through importData.
 * A translation file (<key>.sql.zip) is SQL text of the same kind: INSERTs into translations with
 * its key, e.g. INSERT INTO translations (key, sura, aya, text) VALUES ('en', 1, 1, '...');
 * Statements end with ';' and strings are single-quoted, with '' for a quote inside.
 */
public class BookmarkStore extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "quran.db";
    private static final int DATABASE_VERSION = 1;
    private static final String ASSET_NAME = "quran.sql.zip";
    private static final String SQL_NAME = "quran.sql";
    /**
     * Each verse with the text of the current translation (null when it has none); the first
     * parameter is the translation key.
     */
    private static final String VERSE_QUERY = "SELECT v.sura, v.aya, v.text, t.text FROM verses v"
            + " LEFT JOIN translations t ON t.key = ? AND t.sura = v.sura AND t.aya = v.aya";

    private static BookmarkStore instance;
    private final Context context;

    private BookmarkStore(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized BookmarkStore getInstance() {
        if (instance == null) {
            instance = new BookmarkStore(MuslinApplication.getAppContext());
            instance.loadAsset();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chapters (sura INTEGER PRIMARY KEY, name_arabic TEXT,"
                + " name_transliteration TEXT, ayas_count INTEGER)");
        db.execSQL("CREATE TABLE verses (sura INTEGER, aya INTEGER, text TEXT, plain TEXT, PRIMARY KEY (sura, aya))");
        db.execSQL("CREATE TABLE translations (key TEXT, sura INTEGER, aya INTEGER, text TEXT,"
                + " PRIMARY KEY (key, sura, aya))");
        db.execSQL("CREATE TABLE bookmarks (sura INTEGER, aya INTEGER, PRIMARY KEY (sura, aya))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /**
     * Fills chapters and verses from the bundled asset while the chapters table is empty, then
     * each verse's plain copy.
     */
    private void loadAsset() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM chapters", null);
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                return;
            }
        } finally {
            cursor.close();
        }
        try {
            ZipUtils.extractAssetZip(context, ASSET_NAME, context.getFilesDir().getPath(), false);
            InputStream in = new FileInputStream(new File(context.getFilesDir(), SQL_NAME));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            importData(out.toString("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        SQLiteDatabase db = getWritableDatabase();
        Cursor verses = db.rawQuery("SELECT sura, aya, text FROM verses", null);
        db.beginTransaction();
        try {
            while (verses.moveToNext()) {
                db.execSQL("UPDATE verses SET plain = ? WHERE sura = ? AND aya = ?",
                        new Object[]{plain(verses.getString(2)), verses.getInt(0), verses.getInt(1)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            verses.close();
        }
    }

    /**
     * Arabic text without its marks (U+064B-U+065F, U+0670, U+06D6-U+06ED), with alef wasla (U+0671)
     * as a plain alef, so that typed letters match the Uthmani text.
     */
    static String plain(String text) {
        return text.replaceAll("[\u064B-\u065F\u0670\u06D6-\u06ED]", "").replace('\u0671', '\u0627');
    }

    /**
     * Runs SQL text statement by statement in one transaction; on any failure nothing is kept and
     * false is returned.
     */
    public boolean importData(String sql) {
        if (sql == null) {
            return false;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Splits at each ';' that is outside a single-quoted string.
            boolean quoted = false;
            int start = 0;
            for (int i = 0; i < sql.length(); i++) {
                char c = sql.charAt(i);
                if (c == '\'') {
                    quoted = !quoted;
                } else if (c == ';' && !quoted) {
                    execute(db, sql.substring(start, i));
                    start = i + 1;
                }
            }
            execute(db, sql.substring(start));
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
    }

    private void execute(SQLiteDatabase db, String statement) {
        if (statement.trim().length() > 0) {
            db.execSQL(statement);
        }
    }

    /**
     * True when the translation with this key is in the store.
     */
    public boolean isDownloaded(String key) {
        return exists("SELECT 1 FROM translations WHERE key = ? LIMIT 1", new String[]{key});
    }

    private boolean exists(String sql, String[] args) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private int queryInt(String sql) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private Chapter readChapter(Cursor cursor) {
        Chapter chapter = new Chapter();
        chapter.setSura(cursor.getInt(0));
        chapter.setName_arabic(cursor.getString(1));
        chapter.setName_transliteration(cursor.getString(2));
        chapter.setAyas_count(cursor.getInt(3));
        return chapter;
    }

    /**
     * All suras in order, as a new list the caller may change.
     */
    public List<Chapter> getChapters() {
        List<Chapter> chapters = new ArrayList<Chapter>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT sura, name_arabic, name_transliteration, ayas_count FROM chapters ORDER BY sura", null);
        try {
            while (cursor.moveToNext()) {
                chapters.add(readChapter(cursor));
            }
        } finally {
            cursor.close();
        }
        return chapters;
    }

    /**
     * The sura with this number, or null when the store has none.
     */
    public Chapter getChapter(int sura) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT sura, name_arabic, name_transliteration, ayas_count FROM chapters WHERE sura = ?",
                new String[]{String.valueOf(sura)});
        try {
            return cursor.moveToFirst() ? readChapter(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public int getFirstSura() {
        return queryInt("SELECT MIN(sura) FROM chapters");
    }

    public int getLastSura() {
        return queryInt("SELECT MAX(sura) FROM chapters");
    }

    /**
     * Runs a verse query whose first parameter is the translation key and fills a new list.
     */
    private Vector<Quran> queryVerses(String sql, String[] args) {
        Vector<Quran> ayas = new Vector<Quran>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                Quran quran = new Quran();
                quran.setSura(cursor.getInt(0));
                quran.setAya(cursor.getInt(1));
                quran.setText(cursor.getString(2));
                quran.setTranslation(cursor.isNull(3) ? "" : cursor.getString(3));
                ayas.add(quran);
            }
        } finally {
            cursor.close();
        }
        return ayas;
    }

    /**
     * The verses of a sura in order, each with the current translation's text ("" when none).
     */
    public Vector<Quran> getAyas(int sura) {
        return queryVerses(VERSE_QUERY + " WHERE v.sura = ? ORDER BY v.aya",
                new String[]{AppSettings.getCurrentLanguage(), String.valueOf(sura)});
    }

    /**
     * range is {sura, aya} from QuranSearchActivity.parseQuery: a sura (and, when the aya part is a
     * number, that one verse) for a reference, or {-1, -1} to find the query in the Arabic text
     * (query and verse without their marks) or the current translation.
     */
    public List<Quran> search(String query, int[] range) {
        String language = AppSettings.getCurrentLanguage();
        if (range[0] == -1) {
            String pattern = "%" + query + "%";
            return queryVerses(VERSE_QUERY + " WHERE v.plain LIKE ? OR t.text LIKE ?"
                    + " ORDER BY v.sura, v.aya", new String[]{language, plain(pattern), pattern});
        }
        // An absent (-1) or unreadable (-2) aya part gives the whole sura.
        if (range[1] < 0) {
            return getAyas(range[0]);
        }
        return queryVerses(VERSE_QUERY + " WHERE v.sura = ? AND v.aya = ?",
                new String[]{language, String.valueOf(range[0]), String.valueOf(range[1])});
    }

    public boolean isBookmarked(int sura, int aya) {
        return exists("SELECT 1 FROM bookmarks WHERE sura = ? AND aya = ?",
                new String[]{String.valueOf(sura), String.valueOf(aya)});
    }

    public void addBookmark(int sura, int aya) {
        getWritableDatabase().execSQL("INSERT OR IGNORE INTO bookmarks (sura, aya) VALUES (?, ?)",
                new Object[]{sura, aya});
    }

    public void deleteBookmark(int sura, int aya) {
        getWritableDatabase().execSQL("DELETE FROM bookmarks WHERE sura = ? AND aya = ?",
                new Object[]{sura, aya});
    }

    /**
     * All bookmarks by sura and aya, each with its sura's Arabic name and transliteration.
     */
    public ArrayList<Bookmark> getBookmarks() {
        ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT b.sura, b.aya, c.name_arabic, c.name_transliteration FROM bookmarks b"
                        + " LEFT JOIN chapters c ON c.sura = b.sura ORDER BY b.sura, b.aya", null);
        try {
            while (cursor.moveToNext()) {
                Bookmark bookmark = new Bookmark();
                bookmark.setSuraId(cursor.getInt(0));
                bookmark.setAyaId(cursor.getInt(1));
                bookmark.setSuraName(cursor.getString(2));
                bookmark.setTransliteration(cursor.getString(3));
                bookmarks.add(bookmark);
            }
        } finally {
            cursor.close();
        }
        return bookmarks;
    }
}
