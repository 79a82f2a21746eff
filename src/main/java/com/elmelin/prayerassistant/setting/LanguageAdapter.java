/*
 * Lists language names using the select_item row layout, copied from
 * SelectLanguageActivity.languageNames into the adapter's own list at construction. The selection
 * lives on the activity, not here. setSelectedLanguage writes activity.selectedIndex, and getView
 * reads it to colour the selected row light green with a visible icon. LanguageItemClickListener
 * changes the selection and calls notifyDataSetChanged.
 */
package com.elmelin.prayerassistant.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends BaseAdapter
{
    private Context context = null;
    final SelectLanguageActivity activity;
    private List<String> languages = new ArrayList<String>();
    public LanguageAdapter(SelectLanguageActivity activity, Context context)
    {
        super();
        this.activity = activity;
        this.context = context;

        // Names are copied once, so later changes to activity.languageNames are not seen until a
        // new adapter is built.
        for (String language : activity.languageNames)
        {
            languages.add(language);
        }
    }

    public void setSelectedLanguage(int index)
    {
        activity.selectedIndex = index;
    }

    /**
     * An out-of-range index such as -1 or getCount() yields null rather than an exception.
     */
    public String getLanguageName(int i)
    {
        String result = null;
        if (i < 0 || getCount() <= i)
        {
            result = null;
        }
        else
        {
            result = languages.get(i);
        }
        return result;
    }

    @Override
    public int getCount()
    {
        return languages.size();
    }

    @Override
    public Object getItem(int i)
    {
        return getLanguageName(i);
    }

    @Override
    public long getItemId(int i)
    {
        // All rows share id 0, so position is the only way to identify a row.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        if (getCount() == 0)
        {
            return null;
        }

        LanguageViewHolder viewHolder = null;
        // A row is inflated only when there is no recycled view to reuse; the new holder is kept
        // in the row's tag for later reuse.
        if (view == null)
        {
            viewHolder = new LanguageViewHolder(this);
            view = LayoutInflater.from(context)
                    .inflate(R.layout.select_item, null);
            viewHolder.label=(TextView)view.findViewById(R.id.label);
            viewHolder.icon=(ImageView)view.findViewById(R.id.icon);

            viewHolder.label.setTag(i);
            viewHolder.icon.setTag(i);

            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (LanguageViewHolder) view.getTag();
            // Position tags are refreshed on reuse so they always match the row now shown.
            viewHolder.label.setTag(i);
            viewHolder.icon.setTag(i);
        }

        String label = languages.get(i);
        viewHolder.label.setText(label);
        // Both branches set colour and icon visibility, since a recycled row may carry the
        // selected look of a different language.
        if (activity.selectedIndex == i)
        {
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.light_green));
            viewHolder.icon.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.icon.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
