package com.elmelin.prayerassistant.adapter;

import android.view.View;

/**
 * Receives clicks on the cells of a list adapter, with the clicked view and its position.
 */
public interface OnItemClickCallback {
    void onItemClick(View view, int position);
}
