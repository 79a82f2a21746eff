/*
 * Builds each row of the sound list for one prayer position. A row shows its name, any download
 * progress from the map shared with the activity, a download panel when a downloadable sound's
 * file is missing, and a selection indicator on the selected row. The mode flag decides both the
 * preference-key array and how many leading rows are built-in and never downloaded: two in
 * extended mode, three otherwise.
 */
package com.elmelin.prayerassistant.ParyTime.PrayTimeMedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelin.prayerassistant.Entity.SoundSetting;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.PreferenceStore;
import com.elmelin.prayerassistant.util.SoundKeys;
import com.elmelin.prayerassistant.view.CircleProgressBar;

import java.io.File;
import java.util.HashMap;

public class MediaListAdapter extends BaseAdapter implements SoundKeys {
    /**
     * Set by getView and read by getItem, so getItem needs getView to have run first; getChildAt
     * counts the group's current children, not adapter positions.
     */
    ViewGroup parentView;
    private String[] names = null;
    private HashMap<Integer, DownloadState> states = null;
    /**
     * Row index marked as selected; replaced in the constructor by selectedSetting.c and later by
     * setSelected.
     */
    private int selected = 1;
    private Context context;
    /**
     * Prayer position of the screen, used only to build the stored-setting key removed when a
     * selected file is gone.
     */
    private int position = -1;
    private boolean isExtended = AppSettings.getFixedMode() > 0;
    /**
     * Row-indexed keys whose stored values are downloaded file paths; chosen once when the adapter
     * is created.
     */
    private String[] prefKeys = isExtended ? adhanSoundKeys : readerKeys;

    public MediaListAdapter(Context context, String[] names,
                            HashMap<Integer, DownloadState> states, SoundSetting selectedSetting,
                            int position) {
        this.context = context;
        this.names = names;
        this.states = states;
        selected = selectedSetting.c;

        this.position = position;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int idx) {
        // Returns the indicator ImageView that getView stores as each row's tag.
        return parentView.getChildAt(idx).getTag();
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup group) {
        parentView = group;
        // A new view is inflated on every call and the recycled one is ignored.
        view = LayoutInflater.from(context).inflate(
                R.layout.a_si, null);
        ImageView icon = (ImageView) view.findViewById(R.id.a_si_icon);
        if (pos == 0) {
            icon.setImageResource(R.drawable.adhan_indicator);
        }
        TextView txtName = (TextView) view.findViewById(R.id.a_si_txt_name);
        txtName.setText(names[pos]);
        CircleProgressBar cpb = (CircleProgressBar) view
                .findViewById(R.id.c_p_b);
        RelativeLayout rlDownloading = (RelativeLayout) view
                .findViewById(R.id.rl_d_ing);
        ImageView indicatorView = (ImageView) view
                .findViewById(R.id.a_si_sel_indicator);
        DownloadState state = states.get(pos);
        if (state != null) {
            cpb.setProgress(state.progress);
        }
        String filePath = PreferenceStore.getInstance(context).getString(
                prefKeys[pos], "");
        if (AppSettings.getFixedMode() > 0) {
            if ("".equals(filePath) || !new File(filePath).exists()) {
                if (pos == 0 || pos == 1) {
                    rlDownloading.setVisibility(View.GONE);
                } else {
                    rlDownloading.setVisibility(View.VISIBLE);
                    // A stored path whose file is gone is cleared, so the row counts as not
                    // downloaded until a new download finishes.
                    PreferenceStore.getInstance(context).remove(prefKeys[pos]);
                }
            } else {
                rlDownloading.setVisibility(View.GONE);
            }
            view.setTag(indicatorView);
            if (selected == pos) {
                if (pos == 0 || pos == 1) {
                    indicatorView.setVisibility(View.VISIBLE);
                } else {
                    if (new File(filePath).exists()) {
                        indicatorView.setVisibility(View.VISIBLE);
                    } else {
                        indicatorView.setVisibility(View.INVISIBLE);
                        // Example: fixed mode 1 and prayer position 3 remove key "13", the same
                        // key saveSelection writes, so the stored setting for this prayer is
                        // dropped.
                        PreferenceStore.getInstance(context).remove(
                                "" + AppSettings.getFixedMode() + position);
                    }
                }
            }
        } else {
            if ("".equals(filePath) || !new File(filePath).exists()) {
                // Rows 0 to 2 need no download, so they never show the panel even without a stored
                // path.
                if (pos == 0 || pos == 1 || pos == 2) {
                    rlDownloading.setVisibility(View.GONE);
                } else {
                    rlDownloading.setVisibility(View.VISIBLE);
                    PreferenceStore.getInstance(context).remove(prefKeys[pos]);
                }
            } else {
                rlDownloading.setVisibility(View.GONE);
            }
            view.setTag(indicatorView);
            if (selected == pos) {
                if (pos == 0 || pos == 1 || pos == 2) {
                    indicatorView.setVisibility(View.VISIBLE);
                } else {
                    if (new File(filePath).exists()) {
                        indicatorView.setVisibility(View.VISIBLE);
                    } else {
                        indicatorView.setVisibility(View.INVISIBLE);
                        PreferenceStore.getInstance(context).remove(
                                "" + AppSettings.getFixedMode() + position);
                    }
                }
            }
        }

        return view;
    }

}
