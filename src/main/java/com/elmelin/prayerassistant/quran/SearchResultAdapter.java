/*
 * Lists the search hits held in the activity's results, one row per verse. Each row shows the
 * chapter's transliterated and Arabic names and a verse label. Row views are cached in a
 * SearchResultHolder. The count is zero whenever the query is empty, so old hits vanish as soon as
 * the box is cleared.
 */
package com.elmelin.prayerassistant.quran;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmelin.prayerassistant.Entity.Chapter;
import com.elmelin.prayerassistant.Entity.Quran;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.database.BookmarkStore;
import com.elmelin.prayerassistant.util.FontLoader;

final class SearchResultAdapter extends BaseAdapter {
    final QuranSearchActivity activity;
    private QuranSearchActivity context;

    public SearchResultAdapter(QuranSearchActivity activity, QuranSearchActivity context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Zero when results is null or the query is empty, even if results still holds hits from an
     * earlier query.
     */
    public final int getCount() {
        if (this.activity.results != null && this.activity.query.length() != 0)
            return this.activity.results.size();
        else
            return 0;
    }

    public Object getItem(int position) {
        return this.activity.results.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // With no rows this returns a null view instead of a row.
        if (getCount() == 0) {
            convertView = null;
        } else {
            SearchResultHolder holder;
            if (convertView == null) {
                holder = new SearchResultHolder();

                // The view is inflated without a parent, so layout_ attributes on the layout's
                // root are not applied.
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_search, null);
                holder.placeholderView = (TextView) convertView.findViewById(R.id.item_search_placeholder);
                holder.transliterationView = (TextView) convertView.findViewById(R.id.item_search_transliteration);
                holder.arabicView = (TextView) convertView.findViewById(R.id.item_search_arabic);
                holder.ayaView = (TextView) convertView.findViewById(R.id.item_search_aya);
                // Each child is tagged with the row position and tagged again on reuse, so each
                // tag matches the row currently shown.
                holder.placeholderView.setTag(position);
                holder.transliterationView.setTag(position);
                holder.arabicView.setTag(position);
                holder.ayaView.setTag(position);
                convertView.setTag(holder);

            } else {
                holder = (SearchResultHolder) convertView.getTag();
                holder.placeholderView.setTag(position);
                holder.transliterationView.setTag(position);
                holder.arabicView.setTag(position);
                holder.ayaView.setTag(position);
            }
            // The chapter is looked up in BookmarkStore by the hit's sura number, and the aya
            // number fills the verse label.
            final Quran quran = this.activity.results.get(position);
            int verse = quran.getAya();
            int chapterId = quran.getSura();
            Chapter chapter = BookmarkStore.getInstance().getChapter(chapterId);

            // Cleared on each draw so a recycled row shows no old text.
            holder.placeholderView.setText("");
            holder.transliterationView.setText(chapter.getName_transliteration());
            holder.arabicView.setTypeface(FontLoader.getInstance(this.context).getTypeface());
            holder.arabicView.setText(chapter.getName_arabic());
            // search_result_verse is formatted with the verse number as its argument.
            holder.ayaView.setText(activity.getResources().getString(R.string.search_result_verse, verse));
        }
        return convertView;
    }
}
