package com.elmelin.prayerassistant.setting;

import android.content.DialogInterface;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.AppSettings;

/**
 * When the country picker closes, shows the convention label again beside the auto-mode toggle
 * if auto mode is on. Unlike the other pickers it broadcasts no REFRESH_ACTION.
 */
class DismissChangeCountryListener implements
        DialogInterface.OnDismissListener{

    final SettingsActivity activity;

    DismissChangeCountryListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Auto switch 1 is the only state in which SettingsActivity shows the convention label.
        if (AppSettings.loadAutoSwitch(activity) == 1)
        {
            ((TextView)activity.findViewById(R.id.switcher_auto_text)).
                    setText(activity.getConventionLabel());
        }
    }

}
