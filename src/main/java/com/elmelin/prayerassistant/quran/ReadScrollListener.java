/*
 * Hides the toolbar and bottom bar when a scroll gesture ends moving up, and shows them when it
 * ends moving down, using the activity's slide animations. The other scroll callbacks do nothing.
 */
package com.elmelin.prayerassistant.quran;

import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

class ReadScrollListener implements ObservableScrollViewCallbacks {
    final ReadActivity activity;

    ReadScrollListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // The visibility check stops a repeated UP from replaying the slide-out on bars that are
        // already gone.
        if (scrollState == ScrollState.UP) {
            if (this.activity.toolbarView.getVisibility() != View.GONE) {
                this.activity.toolbarView.startAnimation(this.activity.slideOutAnim);
                this.activity.bottomBar.startAnimation(this.activity.slideDownAnim);
                this.activity.toolbarView.setVisibility(View.GONE);
                this.activity.bottomBar.setVisibility(View.GONE);
            }
        } else if (scrollState == ScrollState.DOWN) {
            // A DOWN animates only when the toolbar is not visible. The bottom bar follows the
            // toolbar's state, not its own.
            if (this.activity.toolbarView.getVisibility() != View.VISIBLE) {
                this.activity.toolbarView.startAnimation(this.activity.slideInAnim);
                this.activity.bottomBar.startAnimation(this.activity.slideUpAnim);
                this.activity.toolbarView.setVisibility(View.VISIBLE);
                this.activity.bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDownMotionEvent() {

    }
}
