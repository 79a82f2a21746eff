/*
 * Shows the activity's list of text packages. Each row has a flag image, name, description, status
 * icon and download progress circle. Row state is recomputed on each draw: download status comes
 * from BookmarkStore and is written back into the item, the current language gets a check mark,
 * and a nonzero progress shows the circle.
 */
package com.elmelin.prayerassistant.quran;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.database.BookmarkStore;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.view.CircleProgressBar;

final class TextSettingAdapter extends BaseAdapter {
    /**
     * Owns items and receives setStatus writes. context supplies the inflater and resources.
     */
    final QuranTextSettingActivity activity;
    private Activity context;

    TextSettingAdapter(QuranTextSettingActivity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    public int getCount() {
        return activity.items != null ? activity.items.size() : 0;
    }

    public Object getItem(int position) {
        return activity.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextSettingItem item = activity.items.get(position);
        TextSettingHolder holder;
        // Rows are inflated once and their views are cached in a TextSettingHolder tag that
        // recycled rows reuse.
        if (convertView == null) {
            holder = new TextSettingHolder(activity);
            convertView = context.getLayoutInflater().inflate(R.layout.list_item_setting, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.list_item_setting_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.list_item_setting_name);
            holder.descView = (TextView) convertView.findViewById(R.id.list_item_setting_desc);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.list_item_setting_ok);
            holder.progressBar = (CircleProgressBar) convertView.findViewById(R.id.list_item_setting_progress);
            convertView.setTag(holder);

        } else {
            holder = (TextSettingHolder) convertView.getTag();
            convertView.setTag(holder);
        }

        // The drawable is resolved by name at runtime; getIdentifier returns 0 when no drawable
        // has that name.
        int imageId = context.getResources().getIdentifier(item.getImageName(), "drawable", context.getPackageName());
        holder.imageView.setImageResource(imageId);
        holder.descView.setText(item.getDescription());
        holder.nameView.setText(item.getName());

        // Downloaded packages get status 1 and no icon, and the rest get status 0 and the download
        // icon. This keeps each item's status in step with the store.
        if (BookmarkStore.getInstance().isDownloaded(item.getKey())) {
            activity.items.get(position).setStatus(1);
            holder.statusIcon.setImageDrawable(null);
        } else {
            activity.items.get(position).setStatus(0);
            holder.statusIcon.setImageResource(R.drawable.icon_download);
        }

        // This runs after the download check, so the blue check wins for the current language.
        if (AppSettings.getCurrentLanguage().equals(item.getKey())) {
            holder.statusIcon.setImageResource(R.drawable.icon_ok_blue);
        }

        // 0 is the idle value set by the finish and error handlers. Any other value, e.g. 40,
        // shows the circle at 40.
        if (item.getProgress() != 0) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(item.getProgress());
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
