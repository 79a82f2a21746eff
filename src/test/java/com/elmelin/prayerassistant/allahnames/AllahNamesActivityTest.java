/*
 * Opens the 99 Names screen with the intent the home menu would send. It checks the title and that
 * the list adapter holds 99 rows. Every row must carry a numbered index, an Arabic name drawn in
 * the FontLoader typeface, a Latin transliteration and a non-empty meaning, and the first and last
 * rows are pinned to exact text.
 */
package com.elmelin.prayerassistant.allahnames;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.TestSupport;
import com.elmelin.prayerassistant.util.FontLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The 99 Names screen, opened from the home screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class AllahNamesActivityTest {

    @Before
    public void setUp() {
        TestSupport.newProcess();
    }

    @Test
    public void listsTheNinetyNineNames() {
        Intent intent = TestSupport.fromHomeMenu(R.id.menu_allah_names);
        // setup() takes the activity through create, start and resume, so the list and its adapter
        // exist before any check runs.
        AllahNamesActivity activity = Robolectric.buildActivity(AllahNamesActivity.class, intent).setup().get();
        assertEquals("99 Names of Allah", ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        ListView list = activity.findViewById(R.id.list);
        ListAdapter rows = list.getAdapter();
        assertEquals(99, rows.getCount());
        Typeface quran = FontLoader.getInstance(activity).getTypeface();
        // Guards the per-row typeface check below: if the loader handed back the default face,
        // assertSame would also pass for a TextView that was never given a custom typeface.
        assertNotSame(Typeface.DEFAULT, quran);
        for (int i = 0; i < 99; i++) {
            // A null convertView asks the adapter for a newly built row at each index instead of
            // reusing an earlier one.
            View row = rows.getView(i, null, list);
            // The index is one-based with a trailing dot and space, so position 0 reads "1. " and
            // position 98 reads "99. ".
            assertEquals((i + 1) + ". ", text(row, R.id.index));
            TextView arabic = row.findViewById(R.id.number);
            // The Arabic name may contain only characters from the Unicode Arabic block U+0600 to
            // U+06FF and spaces, so a Latin letter or a digit fails the row.
            assertTrue(arabic.getText().toString().matches("[\\u0600-\\u06FF ]+"));
            assertSame(quran, arabic.getTypeface());
            // The transliteration itself is the failure message, so a bad row names itself in the
            // report.
            assertTrue(text(row, R.id.transliteration), text(row, R.id.transliteration).matches("[A-Za-z' -]+"));
            assertTrue(text(row, R.id.meaning).length() > 0);
        }
        View first = rows.getView(0, null, list);
        assertEquals("Ar-Rahman", text(first, R.id.transliteration));
        assertEquals("The Most Gracious", text(first, R.id.meaning));
        View last = rows.getView(98, null, list);
        assertEquals("As-Sabur", text(last, R.id.transliteration));
        assertEquals("The Patient", text(last, R.id.meaning));
    }

    /**
     * Reads a row's TextView by id; it throws ClassCastException if the id names another kind of
     * view, and NullPointerException if the row has no such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
