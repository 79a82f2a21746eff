/*
 * When a dialog closes, rewrites the settings screen's time-format label from
 * AppSettings.timeFormat and broadcasts REFRESH_ACTION.
 */
package com.elmelin.prayerassistant.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.AppSettings;

class DismissRefreshLabelListener implements
        DialogInterface.OnDismissListener{

    final SettingsActivity activity;

    DismissRefreshLabelListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // A value of 0 shows the 24-hour label, and any other value shows the 12-hour label.
        if (AppSettings.timeFormat == 0)
        {
            ((TextView)activity.findViewById(R.id.tvTextTimeFormat)).
                    setText(activity.getResources().getString(R.string.time_format_24));
        }
        else
        {
            ((TextView)activity.findViewById(R.id.tvTextTimeFormat)).
                    setText(activity.getResources().getString(R.string.time_format_12));
        }
        // The intent carries only the action string with no extras, so a receiver learns nothing
        // beyond the action.
        Intent intent = new Intent();
        intent.setAction("REFRESH_ACTION");
        activity.sendBroadcast(intent);
    }

}
