/*
 * Stand-in for the spinner-wheel library's vertical wheel. It shows the given number of items
 * around the current one, which sits in the middle at full opacity. A vertical drag moves it by
 * whole items, and the scrolling listeners hear it start and stop; so does an animated move in
 * code. A plain move in code tells no listener.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

public class AbstractWheel extends LinearLayout {
    private int visibleItems = 5;
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final int touchSlop;
    private float downY;
    private int downItem;
    private boolean scrolling;

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets how many items show at once. */
    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        showItems();
    }

    /** Sets the adapter, keeping the current item where the new adapter has it. */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        showItems();
    }

    /** Adds a listener for scrolling start and finish. */
    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Moves to the item at once; no scrolling listener hears it. Out-of-range items are ignored. */
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    /** Moves to the item; when animated and not already there, the move counts as a scroll. */
    public void setCurrentItem(int item, boolean animated) {
        if (adapter == null || item < 0 || item >= adapter.getItemsCount() || item == currentItem) {
            return;
        }
        if (animated) {
            startScrolling();
        }
        currentItem = item;
        showItems();
        if (animated) {
            finishScrolling();
        }
    }

    /** The current item. */
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!scrolling && Math.abs(dy) > touchSlop) {
                    startScrolling();
                }
                if (scrolling) {
                    // Dragging up brings later items to the middle.
                    int item = downItem - Math.round(dy / itemHeight());
                    item = Math.max(0, Math.min(adapter.getItemsCount() - 1, item));
                    if (item != currentItem) {
                        currentItem = item;
                        showItems();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    finishScrolling();
                }
                return true;
            default:
                return true;
        }
    }

    private float itemHeight() {
        if (getHeight() > 0) {
            return (float) getHeight() / visibleItems;
        }
        return 40 * getResources().getDisplayMetrics().density;
    }

    private void startScrolling() {
        scrolling = true;
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void finishScrolling() {
        scrolling = false;
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    /** Rebuilds the rows: visibleItems equal rows, the current item in the middle one. */
    private void showItems() {
        removeAllViews();
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int first = currentItem - visibleItems / 2;
        for (int i = 0; i < visibleItems; i++) {
            int index = first + i;
            View row;
            if (index >= 0 && index < adapter.getItemsCount()) {
                row = adapter.getItem(index, null, this);
                row.setAlpha(index == currentItem ? 1f : 0.4f);
            } else {
                // Past either end: a hidden copy of the current row keeps the rows even.
                row = adapter.getItem(currentItem, null, this);
                row.setVisibility(INVISIBLE);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }
}
