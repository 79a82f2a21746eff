/*
 * Toggles a verse's bookmark when its icon is tapped. It uses the bookmark state captured when the
 * row was drawn, then asks the adapter to redraw.
 */
package com.elmelin.prayerassistant.quran;

import android.view.View;

import com.elmelin.prayerassistant.Entity.Quran;
import com.elmelin.prayerassistant.database.BookmarkStore;

class BookmarkClickListener implements View.OnClickListener{
    final ReadAdapter adapter;
    final boolean bookmarked;
    final Quran quran;

    BookmarkClickListener(ReadAdapter adapter,boolean bookmarked,Quran quran){
        this.adapter = adapter;
        this.bookmarked = bookmarked;
        this.quran = quran;
    }
    @Override
         public void onClick(View v) {
        // bookmarked is a snapshot taken in ReadAdapter.getView. The notify at the end makes
        // getView build a fresh listener that holds the updated state.
        if (bookmarked)
            BookmarkStore.getInstance().deleteBookmark(quran.getSura(), quran.getAya());
        else
            BookmarkStore.getInstance().addBookmark(quran.getSura(),
                    quran.getAya());
        adapter.notifyDataSetChanged();
    }
}
