/*
 * Backs the list of prayer-time calculation conventions: six localized names loaded once from
 * string resources, each drawn with the select_item row layout. CalculationMethodItemListener
 * calls setSelectedIndex and then notifyDataSetChanged. getView then colours the matching row
 * light green and shows its icon, while every other row gets white text and a hidden icon.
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

public class CalculationMethodAdapter extends BaseAdapter
{
    private Context context = null;
    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selectedIndex = -1;
    private List<String> items = new ArrayList<String>();
    public CalculationMethodAdapter(Context context)
    {
        this.context = context;
        // The row order must match the positions that CalculationMethodItemListener maps to
        // convention numbers, and CalculationMethodActivity back to rows.
        items.add(context.getResources().getString(R.string.convention_muslim_world_league));
        items.add(context.getResources().getString(R.string.convention_north_america));
        items.add(context.getResources().getString(R.string.convention_egypt));
        items.add(context.getResources().getString(R.string.convention_tehran));
        items.add(context.getResources().getString(R.string.convention_makkah));
        items.add(context.getResources().getString(R.string.convention_isa));
    }

    public void setSelectedIndex(int index)
    {
        this.selectedIndex = index;
    }

    /**
     * Returns null for an out-of-range index instead of throwing; with six rows, -1 and 6 both
     * give null while 0 to 5 return names.
     */
    public String getItemText(int i)
    {
        String result = null;
        if (i < 0 || getCount() <= i)
        {
            result = null;
        }
        else
        {
            result = items.get(i);
        }
        return result;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return getItemText(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Every row reports id 0, so callers must tell rows apart by position, not by id.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        if (getCount() == 0)
        {
            return null;
        }

        ViewHolder viewHolder = null;
        // A row is inflated only when the list offers no recycled view; otherwise the holder
        // stored in the recycled view's tag is reused, skipping findViewById.
        if (view == null)
        {
            viewHolder = new ViewHolder();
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
            viewHolder = (ViewHolder) view.getTag();
            // Tags are rewritten on reuse so a recycled row never keeps the previous row's
            // position.
            viewHolder.label.setTag(i);
            viewHolder.icon.setTag(i);
        }

        String label = items.get(i);
        viewHolder.label.setText(label);
        // Both branches set colour and visibility, because a recycled view may still show the
        // state of the row it last displayed.
        if (selectedIndex == i)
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
