/*
 * Feeds the names list straight from AllahNamesActivity.allahNames, so count, items and ids follow
 * whatever that static field holds. getView inflates a row only when none is recycled and caches
 * the row's four text views in a NameViewHolder tag. On every call it rebinds all four views from
 * the entry.
 */
package com.elmelin.prayerassistant.allahnames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.FontLoader;

/**
 * Adapter to bridge between the list view and the 99 names of Allah collection.
 */
public class NameAdapter extends BaseAdapter
{
	final AllahNamesActivity activity;

	private Context context;

	public NameAdapter(AllahNamesActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	/**
	 * allahNames must already be loaded, because the adapter keeps no copy of its own.
	 */
	public final int getCount()
	{
		return AllahNamesActivity.allahNames.size();
	}

	public final Object getItem(int position)
	{
		return AllahNamesActivity.allahNames.get(position);
	}

	/**
	 * Ids are the 1-based entry numbers, so position 0 has id 1.
	 */
	public final long getItemId(int position)
	{
		AllahNameEntry entry = AllahNamesActivity.allahNames.get(position);

		return entry.number;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		NameViewHolder viewHolder;
		AllahNameEntry entry = AllahNamesActivity.allahNames.get(position);

		// View holder pattern.
		if (convertView == null)
		{
			viewHolder = new NameViewHolder(this.activity);

			// Inflate layout.
			LayoutInflater li = LayoutInflater.from(this.activity.selfActivity);

			convertView = li.inflate(R.layout.allahnames_item, null);
			// arabicView is bound to the view with id number and gets the Arabic font; the view
			// with id index shows the numeral.
			viewHolder.arabicView = (TextView) convertView.findViewById(R.id.number);
			viewHolder.meaningView = (TextView) convertView.findViewById(R.id.meaning);
			viewHolder.transliterationView = (TextView) convertView.findViewById(R.id.transliteration);
			viewHolder.numberView = (TextView) convertView.findViewById(R.id.index);

			viewHolder.arabicView.setTypeface(FontLoader.getInstance(context).getTypeface());

			// Save the holder.
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (NameViewHolder) convertView.getTag();
		}

		viewHolder.arabicView.setText(entry.arabic);
		viewHolder.transliterationView.setText(entry.transliteration);
		viewHolder.meaningView.setText(entry.meaning);
		// Entry 7 is shown as '7. '.
		viewHolder.numberView.setText(entry.number + ". ");

		return convertView;
	}
}
