/*
 * A scroll listener for the offset wheel that holds SettingAdjustActivity. Both callbacks are
 * empty, so the wheel's value is read only when Save is pressed.
 */
package com.elmelin.prayerassistant.setting;

import antistatic.spinnerwheel.AbstractWheel;

class WheelScrollListener implements antistatic.spinnerwheel.OnWheelScrollListener
{
    final SettingAdjustActivity activity;
    WheelScrollListener(SettingAdjustActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(AbstractWheel wheel)
    {

    }

    @Override
    public void onScrollingFinished(AbstractWheel wheel)
    {

    }
}
