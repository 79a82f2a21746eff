package com.elmelin.prayerassistant.database;

import com.elmelin.prayerassistant.Entity.*;
import com.elmelin.prayerassistant.TestSupport;
import com.elmelin.prayerassistant.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;

/** The store's rules: search, and the import of SQL text. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkStoreTest {
    static final String EN = "stubs/server/files/translation/en.sql.zip";
    BookmarkStore store;

    @Before
    public void setUp() {
        TestSupport.newProcess();
        store = BookmarkStore.getInstance();
    }

    String search(String query, int sura, int aya) {
        StringBuilder b = new StringBuilder();
        for (Quran q : store.search(query, new int[]{sura, aya})) {
            b.append(" ").append(q.getSura()).append(':').append(q.getAya());
        }
        return b.toString().trim();
    }

    @Test
    public void searchByReferenceAndByText() throws Exception {
        assertEquals("112:1 112:2 112:3 112:4", search("112", 112, -1));
        assertEquals("112:1 112:2 112:3 112:4", search("112:x", 112, -2));
        assertEquals("2:255", search("2:255", 2, 255));
        assertEquals("", search("2:287", 2, 287));
        // Plain letters find verses in several suras; text with its marks finds its verse too.
        List<Quran> allah = store.search("الله", new int[]{-1, -1});
        assertNotEquals(allah.get(0).getSura(), allah.get(allah.size() - 1).getSura());
        assertEquals("112:2", search(store.getAyas(112).get(1).getText().substring(2), -1, -1));
        // Text search also looks in the current translation, and only in it.
        store.importData(ZipUtils.readZipText(EN));
        assertEquals("", search("Lord of daybreak", -1, -1));
        AppSettings.setCurrentLanguage("en");
        assertEquals("113:1", search("Lord of daybreak", -1, -1));
    }

    @Test
    public void importKeepsAllOrNothingAndQuotedSeparators() {
        // A failing statement keeps nothing of the text; a ';' or '' inside a string is no end.
        assertFalse(store.importData("INSERT INTO translations VALUES ('xx', 1, 1, 'a; b');\nNOT SQL;"));
        assertFalse(store.isDownloaded("xx"));
        assertTrue(store.importData("INSERT INTO translations VALUES ('xx', 1, 1, 'it''s; one');"));
        assertTrue(store.isDownloaded("xx"));
        AppSettings.setCurrentLanguage("xx");
        assertEquals("it's; one", store.getAyas(1).get(0).getTranslation());
    }
}
