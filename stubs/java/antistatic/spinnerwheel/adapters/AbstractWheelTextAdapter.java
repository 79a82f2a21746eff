/*
 * Stand-in for the spinner-wheel library's text adapter: each wheel item is the item layout with
 * the item's text in its text view.
 */
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
    /** The context the items are made in. */
    protected Context context;
    private final int itemResource;
    private int itemTextResource;

    public AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    /** Sets the id of the TextView in the item layout that shows the text. */
    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /** The number of items. */
    public abstract int getItemsCount();

    /** The text of the item at index. */
    protected abstract CharSequence getItemText(int index);

    /** The view of the item at index, made from the item layout or reusing convertView. */
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        ((TextView) view.findViewById(itemTextResource)).setText(getItemText(index));
        return view;
    }
}
