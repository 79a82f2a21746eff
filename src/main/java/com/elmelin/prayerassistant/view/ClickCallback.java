/*
 * Callback that passes a clicked View on to whoever registered it.
 */
package com.elmelin.prayerassistant.view;

import android.view.View;

public interface ClickCallback {
    void onClick(View view);
}
