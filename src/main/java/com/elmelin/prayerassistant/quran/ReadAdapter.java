/*
 * Supplies the rows of a sura reading list from a Vector of Quran verses and reuses row views
 * through ReadItemHolder. Each row shows the numbered verse and its translation, or only an icon
 * for an aya-0 entry. Only the row at the activity's selectedPosition gets the highlight and a
 * footer with bookmark, play and share controls. Drawing that row also sets playingPath for
 * PlayClickListener and checks the media service binding; if the service is not bound, the
 * activity is finished.
 */
package com.elmelin.prayerassistant.quran;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelin.prayerassistant.Entity.Quran;
import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.database.BookmarkStore;
import com.elmelin.prayerassistant.download.Downloader;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.AudioPathHelper;
import com.elmelin.prayerassistant.util.FontLoader;
import com.elmelin.prayerassistant.util.SystemUtils;

import java.util.Vector;

final class ReadAdapter extends BaseAdapter {
    /**
     * Supplies selectedPosition, sura, pending and resources. context is used only to inflate
     * rows.
     */
    final ReadActivity activity;
    /**
     * Audio file of the selected row, rewritten each time that row is drawn. It is null until a
     * selected row has been drawn.
     */
    String playingPath;
    /**
     * The constructor replaces this empty Vector with its argument, which may be null; getCount
     * treats null as zero rows.
     */
    Vector<Quran> items = new Vector<>();
    private ReadActivity context;

    public ReadAdapter(ReadActivity activity, ReadActivity context, Vector list) {
        this.activity = activity;
        this.context = context;
        this.items = list;
    }

    /**
     * Swaps in a new list and redraws. ReadUpdateReceiver calls this after moving the selection to
     * the playing verse.
     */
    public void setItems(Vector<Quran> list) {
        this.items = list;
        this.notifyDataSetChanged();
    }

    public final int getCount() {
        return items != null ? this.items.size() : 0;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ReadItemHolder holder;
        // A null convertView means no recycled row is available, so item_read is inflated and its
        // children are cached in a holder stored as the tag. Otherwise the cached holder is
        // reused.
        if (convertView == null) {
            holder = new ReadItemHolder(this.activity);
            convertView = context.getLayoutInflater().inflate(R.layout.item_read, parent, false);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.item_read_container);
            holder.icon = (ImageView) convertView.findViewById(R.id.small_icon);
            holder.title = (TextView) convertView.findViewById(R.id.text);
            holder.subtitle = (TextView) convertView.findViewById(R.id.translation);
            holder.footer = (RelativeLayout) convertView.findViewById(R.id.item_read_footer);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.item_read_play);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.item_read_progress);
            holder.bookmarkIcon = (ImageView) convertView.findViewById(R.id.item_read_bookmark);
            holder.shareIcon = (ImageView) convertView.findViewById(R.id.item_read_share);

            convertView.setTag(holder);
        } else {
            holder = (ReadItemHolder) convertView.getTag();
            convertView.setTag(holder);
        }

        // The font size is read again on each draw, so a settings change applies on the next
        // redraw. The translation uses 70% of it, e.g. 20sp gives 14sp.
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.getQuranFontSize());
        holder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.getQuranFontSize() * 0.7f);
        try {
            final Quran quran = this.items.get(position);

            // This holds exactly when aya is 0, because sura cannot be both 1 and 9. For example,
            // sura 1 aya 1 gives true && false. Such an entry shows only the icon, with no
            // bookmark or share.
            if ((quran.getSura() == 1 || quran.getAya() == 0) && (quran.getSura() == 9 || quran.getAya() == 0)) {
                holder.title.setVisibility(View.GONE);
                holder.subtitle.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.bookmarkIcon.setVisibility(View.GONE);
                holder.shareIcon.setVisibility(View.GONE);
            } else {
                holder.title.setTypeface(FontLoader.getInstance(this.activity.selfActivity).getTypeface());
                holder.title.setText(quran.getAya() + ". " + quran.getText());

                // An empty or null translation clears the subtitle, so a recycled row does not
                // keep the previous verse's text. Otherwise the numbered translation is parsed as
                // HTML.
                if (TextUtils.isEmpty(quran.getTranslation()))
                    holder.subtitle.setText("");
                else
                    holder.subtitle.setText(Html.fromHtml(quran.getAya() + ". " + quran.getTranslation()));

                holder.title.setVisibility(View.VISIBLE);
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
                holder.bookmarkIcon.setVisibility(View.VISIBLE);
                holder.shareIcon.setVisibility(View.VISIBLE);
            }

            // Every non-selected row resets its background and footer in the else branch. This
            // matters because views are recycled.
            if (position == this.activity.selectedPosition) {
                holder.container.setBackgroundColor(activity.getResources().getColor(R.color.read_text_selected));
                holder.footer.setVisibility(View.VISIBLE);
                // The bookmark state is read now and stored in the BookmarkClickListener. The
                // colored icon means bookmarked and the gray icon means not bookmarked.
                final boolean bookmark = BookmarkStore.getInstance().isBookmarked(quran.getSura(), quran.getAya());
                if (bookmark) {
                    holder.bookmarkIcon.setBackgroundResource(R.drawable.icon_bookmark);
                } else {
                    holder.bookmarkIcon.setBackgroundResource(R.drawable.icon_bookmark_gray);
                }
                holder.bookmarkIcon.setOnClickListener(new BookmarkClickListener(this,bookmark,quran));

                // When ReadUpdateReceiver has set pending for this exact sura and verse, a spinner
                // replaces the play icon.
                if (activity.pending && activity.sura == MuslinApplication.getInstance().localService.currentSura && position == MuslinApplication.getInstance().localService.currentPosition) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.playIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.playIcon.setVisibility(View.VISIBLE);
                }

                // Uses the same aya-0 test as above. That entry uses the first-verse audio, and
                // every other entry uses its own verse's path, both under Downloader.quranDir.
                if ((quran.getSura() == 1 || quran.getAya() == 0) && (quran.getSura() == 9 || quran.getAya() == 0)) {
                    this.playingPath = Downloader.quranDir + AudioPathHelper.getFirstVerseAudioPath();
                } else {
                    this.playingPath = Downloader.quranDir + AudioPathHelper.getAudioPath(quran);
                }

                // A new listener is built on each draw so it captures this row's position.
                holder.playIcon.setOnClickListener(new PlayClickListener(this,position));


                ImageView shareIcon = (ImageView) convertView.findViewById(R.id.item_read_share);
                shareIcon.setOnClickListener(new ShareClickListener(this,quran));

                // If the service is not bound, a bind is started and the reading activity
                // finishes, but the rest of this draw still runs.
                if (!SystemUtils.isMediaServiceBound()) {
                    SystemUtils.bindLocalService(this.activity.getApplicationContext());
                    this.activity.finish();
                }

                // The arrow icon marks the verse the service is playing. The bound check is
                // evaluated first and short-circuits the later calls on localService.
                if (SystemUtils.isMediaServiceBound() && MuslinApplication.getInstance().localService.isPlaying() && this.activity.sura == MuslinApplication.getInstance().localService.currentSura && position == MuslinApplication.getInstance().localService.currentPosition) {
                    holder.playIcon.setImageResource(R.drawable.icon_play_arrow);
                } else {
                    holder.playIcon.setImageResource(R.drawable.icon_play);
                }
            } else {
                // Non-selected rows get the light gray background and hide the footer, found by id
                // rather than through the holder.
                convertView.findViewById(R.id.item_read_container).setBackgroundColor(activity.getResources().getColor(R.color.light_gray));
                convertView.findViewById(R.id.item_read_footer).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception while filling the row rebinds the local service and finishes the
            // activity. The row is still returned.
            SystemUtils.bindLocalService(this.activity.getApplicationContext());
            this.activity.finish();
        }
        return convertView;
    }


}
