/*
 * Handles a tap on a convention row. It highlights that row through the activity's adapter and
 * stores the matching convention number in AppSettings. It then closes the activity 200 ms later
 * through FinishActivityRunnable, which leaves the new highlight on screen briefly before the
 * screen goes.
 */
package com.elmelin.prayerassistant.setting;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.elmelin.prayerassistant.util.AppSettings;

class CalculationMethodItemListener implements
        AdapterView.OnItemClickListener{

    final CalculationMethodActivity activity;

    CalculationMethodItemListener(CalculationMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.methodAdapter.setSelectedIndex(position);
        // Without this call the list would keep drawing the old highlight until some later layout
        // pass.
        activity.methodAdapter.notifyDataSetChanged();
        // Each row stores its convention number: MWL 3, ISNA 2, Egypt 5, Tehran 6, Makkah 4,
        // Karachi 1. Any other position leaves the setting unchanged.
        switch (position)
        {
            case 0:
                AppSettings.setPrayerTimeConventions(3);
                break;
            case 1:
                AppSettings.setPrayerTimeConventions(2);
                break;
            case 2:
                AppSettings.setPrayerTimeConventions(5);
                break;
            case 3:
                AppSettings.setPrayerTimeConventions(6);
                break;
            case 4:
                AppSettings.setPrayerTimeConventions(4);
                break;
            case 5:
                AppSettings.setPrayerTimeConventions(1);
                break;
            case 6:
                AppSettings.setPrayerTimeConventions(6);
                break;
            default:
                break;
        }
        // new Handler() binds to the calling thread's looper; item clicks arrive on the main
        // thread, so finish later runs there too.
        Handler handler = new Handler();
        handler.postDelayed(new FinishActivityRunnable(this), 200);
    }

}
