/*
 * Lists the chapters and opens ReadActivity for the tapped one. On each resume, if AppSettings
 * holds a saved sura, a bookmark is built from it and the saved position, and a header entry with
 * firsttype 1 is put at index 0 of chapters. Tapping that header opens the reader with
 * BOOKMARKJUMP at the saved position; other rows open their sura from the start.
 */
package com.elmelin.prayerassistant.quran;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elmelin.prayerassistant.Base.BaseFragment;
import com.elmelin.prayerassistant.Entity.Bookmark;
import com.elmelin.prayerassistant.Entity.Chapter;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.database.BookmarkStore;
import com.elmelin.prayerassistant.util.AppSettings;

import java.util.List;

public class SuraFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView listView;

    private ChapterListAdapter adapter;
    List<Chapter> chapters;
    private final int bookmarkType = 1;
    /**
     * Rebuilt on each resume from the saved sura and position; null when nothing is saved.
     */
    Bookmark bookmark;

    public SuraFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new ChapterListAdapter(this, activity);
        this.chapters =
                BookmarkStore.getInstance().getChapters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.fragment_sura, null, false);
        this.listView = ((ListView) layout.findViewById(R.id.list_sura));
        this.listView.setOnItemClickListener(this);
        this.listView.setAdapter(this.adapter);
        return layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Chapter chapter = chapters.get(position);
        Intent intent = new Intent(activity, ReadActivity.class);
        // Row 0 is the bookmark header only when chapters[0] has firsttype 1. The saved position
        // is the reader's first visible row, and 1 is subtracted for scollPosition, so a saved 10
        // opens at row 9.
        if (chapters.get(0).getFirsttype() == bookmarkType && position == 0) {
            intent.putExtra("BOOKMARKJUMP", true);
            intent.putExtra("EXTRA_SURA", bookmark.getSuraId());
            intent.putExtra("scollPosition", bookmark.getAyaId() - 1);
        } else {
            // position indexes chapters directly, the header included.
            intent.putExtra("EXTRA_SURA", chapter.getSura());
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        int sura = AppSettings.getCurrentSura();
        // -1 means no sura has been saved.
        if (sura != -1) {
            final Chapter savedChapter = BookmarkStore.getInstance()
                    .getChapter(sura);
            bookmark = new Bookmark();
            bookmark.setSuraId(savedChapter.getSura());
            bookmark.setAyaId(AppSettings.getCurrentPosition());
            bookmark.setSuraName(savedChapter.getName_arabic());
            bookmark.setTransliteration(savedChapter.getName_transliteration());
            final Chapter headerChapter = new Chapter();
            headerChapter.setFirsttype(bookmarkType);
            // An earlier header is dropped before the new one goes in, so repeated resumes keep a
            // single header.
            if (chapters.get(0).getFirsttype() == bookmarkType) {
                chapters.remove(0);
            }
            chapters.add(0, headerChapter);
        } else {
            bookmark = null;
        }

        adapter.notifyDataSetChanged();
    }
}
