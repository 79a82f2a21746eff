package com.elmelin.prayerassistant.quran;

import android.os.Message;

import com.elmelin.prayerassistant.database.BookmarkStore;

class SearchRunnable implements Runnable {
    final QuranSearchActivity activity;

    SearchRunnable(QuranSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs the search on the calling thread, then posts message 1 so searchResultHandler shows the results on
     * its own thread.
     */
    public void run() {
        this.activity.asyncEnabled = false;
        this.activity.results = BookmarkStore.getInstance().search(this.activity.query, this.activity.range);
        Message msg = new Message();
        msg.what = 1;
        activity.searchResultHandler.sendMessage(msg);
        this.activity.asyncEnabled = true;
    }
}
