/*
 * Shows the numbered list of Allah's names. onCreate reads entries from a JSON asset, pairs each
 * one by index with an English meaning from a string array, stores them in a static list and hands
 * that list to a NameAdapter. The page name is reported to the analytics agent on resume and on
 * pause.
 */
package com.elmelin.prayerassistant.allahnames;

import android.os.Bundle;
import android.widget.ListView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.R;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllahNamesActivity extends BaseActivity {
    private final String pageName = "真主尊名";

    /**
     * NameAdapter reads this field directly on every call, so when an onCreate replaces it, the
     * list shows the new entries.
     */
    static List<AllahNameEntry> allahNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.allahnames);
        setTitle(R.string.title_allah_names);
        bindBackButton();
        // Must run before setAdapter, because the adapter reads allahNames once it is attached.
        allahNames = loadNames();
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new NameAdapter(this, this));
        // Disable click and long click events
        listView.setOnItemClickListener(null);
        listView.setOnLongClickListener(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart(pageName);
        super.onResume();
    }

    /**
     * Any failure, such as a missing asset, bad JSON or fewer meanings than names, stops the loop
     * and returns the entries built so far, so the result may be partial or empty but is not null.
     */
    private List<AllahNameEntry> loadNames() {
        List<AllahNameEntry> entries = new ArrayList<AllahNameEntry>();

        try {
            // Read JSON
            InputStream is = getAssets().open("allahnames.json");
            // The buffer is sized from available() and filled by a single read call, and the bytes
            // are decoded with the platform default charset.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            JSONArray names = new JSONArray(new String(buffer));

            // Get translation
            String[] translations = getResources().getStringArray(R.array.name_english);

            // Create entries
            for (int ii = 0; ii < names.length(); ii++) {
                JSONObject name = names.getJSONObject(ii);
                String arabic = name.getString("arabic");
                String transliteration = name.getString("transliteration");
                String meaning = translations[ii];
                // Only these nine dotted letters are folded to ASCII, for example 'Ḥ' becomes 'H'.
                transliteration = transliteration.replace('ḥ', 'h').replace('ṣ', 's').replace('Ḥ', 'H')
                        .replace('Ṣ', 'S').replace('ḍ', 'd').replace('Ḍ', 'D').replace('ṭ', 't')
                        .replace('ẓ', 'z').replace('Ẓ', 'Z');

                // Numbers start at 1, so the first JSON element becomes entry 1.
                entries.add(new AllahNameEntry(this, ii + 1, arabic, transliteration, meaning));
            }
        } catch (Exception e) {
            return entries;
        }

        return entries;
    }
}
