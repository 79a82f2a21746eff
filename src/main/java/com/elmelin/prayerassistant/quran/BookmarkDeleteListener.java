package com.elmelin.prayerassistant.quran;

import com.elmelin.prayerassistant.database.BookmarkStore;
import com.elmelin.prayerassistant.view.SimpleCallback;

/**
 * Deletes one bookmark from the store and from the fragment's list, then sends that list in
 * message 0 to the fragment's handler.
 */
class BookmarkDeleteListener implements SimpleCallback {
    final int position;
    final BookmarkFragment fragment;


    BookmarkDeleteListener(BookmarkFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onAction() {
        BookmarkStore.getInstance().deleteBookmark(this.fragment.
                bookmarks.get(this.position).getSuraId(),
                (this.fragment.bookmarks.get(this.position)).getAyaId());
        // Removing an entry shifts later indexes, so a listener holding a higher position points
        // at a different bookmark afterwards.
        this.fragment.bookmarks.remove(this.position);
        this.fragment.handler.obtainMessage(0, this.fragment.bookmarks).sendToTarget();
    }
}
