/*
 * Relays each spring update to the toggle button by passing the spring's current value to
 * applySpringValue, so the button follows the spring as it moves.
 */
package com.elmelin.prayerassistant.view;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

class ToggleSpringListener
        extends SimpleSpringListener {
    final ToggleButton toggleButton;

    ToggleSpringListener(ToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        double currentValue = spring.getCurrentValue();
        this.toggleButton.applySpringValue(currentValue);
    }
}
