/*
 * Binds two parallel lists to grid cells: position i takes labels.get(i) and drawableIds.get(i),
 * and the cell count comes from labels alone. Clicks are forwarded, not handled, through the
 * OnItemClickCallback given to the constructor.
 */
package com.elmelin.prayerassistant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;

import java.util.List;

/**
 * The home screen's menu grid: each cell shows a label and its icon, matched by index, and a click
 * reports the cell's position to the callback.
 */
public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.ViewHolder> {
    private Context context;
    private List<String> labels;
    private List<Integer> drawableIds;
    private OnItemClickCallback callback;

    /**
     * The lists are kept by reference, not copied; drawableIds needs at least as many entries as
     * labels, or binding a later cell throws IndexOutOfBoundsException.
     */
    public HomeMenuAdapter(Context context, List<String> labels, List<Integer> drawableIds, OnItemClickCallback callback) {
        this.context = context;
        this.labels = labels;
        this.drawableIds = drawableIds;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.main_activity_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.labelView.setText(this.labels.get(position));
        holder.iconView.setImageResource(this.drawableIds.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays right after items move; it is
                // NO_POSITION (-1) if the item was removed but the layout not yet redone.
                callback.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.labels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView labelView;

        ViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.home_item_icon);
            this.labelView = (TextView) itemView.findViewById(R.id.home_item_label);
        }
    }
}
