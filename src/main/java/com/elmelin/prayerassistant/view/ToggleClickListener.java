/*
 * Forwards a click to the toggle button, which toggles with or without animation according to its
 * animateToggle flag.
 */
package com.elmelin.prayerassistant.view;

import android.view.View;

class ToggleClickListener
        implements View.OnClickListener {
    final ToggleButton toggleButton;

    ToggleClickListener(ToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    public void onClick(View view) {
        this.toggleButton.toggle(this.toggleButton.animateToggle);
    }
}
