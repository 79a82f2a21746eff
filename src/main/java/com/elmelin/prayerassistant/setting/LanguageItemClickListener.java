/*
 * Switches the app language when a row is tapped. It saves the code at the same index in
 * activity.languageCodes, moves the highlight, clears the stored channel through AppSettings, and
 * restarts the app 100 ms later.
 */
package com.elmelin.prayerassistant.setting;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.elmelin.prayerassistant.util.AppSettings;

class LanguageItemClickListener implements
        AdapterView.OnItemClickListener{

    final SelectLanguageActivity activity;

    LanguageItemClickListener(SelectLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Tapping the language already selected returns early, so nothing is saved and no restart
        // happens.
        if (activity.selectedIndex == position)
        {
            return;
        }
        AppSettings.setSystemLanguage(activity.languageCodes[position]);
        activity.languageAdapter.setSelectedLanguage(position);
        activity.languageAdapter.notifyDataSetChanged();

        AppSettings.clearChannel();

        Handler handler = new Handler();
        // The restart is posted rather than run at once, so the highlight update can draw first.
        handler.postDelayed( new RestartAppRunnable(this), 100);
    }

}
