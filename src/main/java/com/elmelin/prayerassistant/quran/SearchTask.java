/*
 * Runs a verse search off the UI thread. onPreExecute clears asyncEnabled, and doInBackground
 * queries BookmarkStore with the activity's query and range. onPostExecute sets asyncEnabled again
 * and publishes the hits to the result list.
 */
package com.elmelin.prayerassistant.quran;

import android.os.AsyncTask;

import com.elmelin.prayerassistant.Entity.Quran;
import com.elmelin.prayerassistant.database.BookmarkStore;

import java.util.List;

class SearchTask extends AsyncTask<Void, Void, List<Quran>> {
    final QuranSearchActivity activity;

    public SearchTask(QuranSearchActivity activity) {
        this.activity = activity;
    }

    protected List<Quran> searchInBackground(Void... args) {
        return BookmarkStore.getInstance().search(this.activity.query, this.activity.range);
    }

    protected void showResults(List<Quran> results) {
        super.onPostExecute(results);
        this.activity.asyncEnabled = true;
        // asyncEnabled is restored either way. A null result, or a query cleared during the
        // search, leaves the previous results in place.
        if (results != null && this.activity.query.length() != 0) {
            this.activity.results = results;
            activity.adapter.notifyDataSetChanged();
            this.activity.resultList.invalidate();
        }
    }

    @Override
    protected List<Quran> doInBackground(Void... args) {
        return searchInBackground(args);
    }

    @Override
    protected void onPostExecute(List<Quran> results) {
        showResults(results);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cleared on the UI thread before the background search starts.
        this.activity.asyncEnabled = false;
    }
}
