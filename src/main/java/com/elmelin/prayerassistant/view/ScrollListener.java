/*
 * Declares two scroll callbacks with the same signatures as AbsListView.OnScrollListener.
 */
package com.elmelin.prayerassistant.view;

import android.widget.AbsListView;

public interface ScrollListener {

	abstract void onScrollStateChanged(AbsListView view, int scrollState);

	abstract void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount);
}
