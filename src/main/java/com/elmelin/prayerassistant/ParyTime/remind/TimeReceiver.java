package com.elmelin.prayerassistant.ParyTime.remind;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.ParyTime.PrayTimeActivity;
import com.elmelin.prayerassistant.ParyTime.PrayTimeAdapter;
import com.elmelin.prayerassistant.ParyTime.PrayTimeUtils;
import com.elmelin.prayerassistant.ParyTime.PrayTimeMedia.MediaSettingActivity;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.NotificationHelper;

import java.util.ArrayList;
import java.util.Date;

/**
 * The 30-second alarm checks whether a prayer's minute has come and shows its reminder with the
 * sound chosen for it; the reminder's close button ("CLICK") stops the sound and removes it.
 */
public class TimeReceiver extends BroadcastReceiver {

    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.sfd.service.RemindService".equals(intent.getAction())) {
            ArrayList<String> prayerTimes = PrayTimeUtils.getPrayerTimes(new Date());
            // -1 unless a prayer's minute has just come; each prayer fires once.
            int index = PrayTimeAdapter.findDueIndex(prayerTimes);
            if (index != -1) {
                SharedPreferences prefs = context.getSharedPreferences("PREFERENCE_HIMUSILIN", Context.MODE_PRIVATE);
                String param = prefs.getString(String.valueOf(AppSettings.getFixedMode()) + index, "");
                String sound = MediaSettingActivity.loadSetting(param, index).b;
                NotificationHelper.showReminderNotification(
                        AppSettings.getPrayerNames()[index] + " " + prayerTimes.get(index),
                        R.drawable.prayer_time_notification_icon, NOTIFICATION_ID, sound, context,
                        PrayTimeActivity.class);
            }
        } else if ("CLICK".equals(intent.getAction())) {
            NotificationHelper.stopPlayer();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }
}
