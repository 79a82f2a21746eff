/*
 * Callback that forwards a clicked View to a single handler method.
 */
package com.elmelin.prayerassistant.view;

import android.view.View;

public interface ViewClickListener {
    public void onViewClick(View view);
}
