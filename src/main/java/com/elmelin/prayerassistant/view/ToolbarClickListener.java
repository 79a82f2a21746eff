/*
 * Receives clicks from four toolbar positions, each routed with its clicked View to its own
 * method.
 */
package com.elmelin.prayerassistant.view;

import android.view.View;

public interface ToolbarClickListener {
    public void onPrimaryClick(View view);

    public void onSecondaryClick(View view);

    public void onTertiaryClick(View view);

    public void onQuaternaryClick(View view);
}
