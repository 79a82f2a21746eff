/*
 * Stand-in for the spinner-wheel library's text adapter under the short names the code calls:
 * each wheel item is the item layout with the item's text in its text view.
 */
package antistatic.spinnerwheel.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class b {
    /** The context the items are made in. */
    protected Context a;
    private final int itemResource;
    private int itemTextResource;

    public b(Context context, int itemResource, int itemTextResource) {
        this.a = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    /** Sets the id of the TextView in the item layout that shows the text. */
    public void a(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /** The number of items. */
    public abstract int a();

    /** The text of the item at index. */
    protected abstract CharSequence b(int index);

    /** The view of the item at index, made from the item layout or reusing convertView. */
    public View a(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(a).inflate(itemResource, parent, false);
        }
        ((TextView) view.findViewById(itemTextResource)).setText(b(index));
        return view;
    }
}
