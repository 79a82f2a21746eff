package com.elmelin.prayerassistant.view;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelin.prayerassistant.ParyTime.PrayTimeAdapter;
import com.elmelin.prayerassistant.ParyTime.PrayTimeUtils;
import com.elmelin.prayerassistant.util.AppSettings;

import java.util.ArrayList;
import java.util.Date;

/**
 * Next-prayer countdown as a fragment, the same as MainActivity's: city, arc with the share of
 * time left, next prayer's name, "-hh:mm:ss" and the clock, or a hint when no city is saved.
 * Nothing adds this fragment or builds its views; it holds only the members that
 * ParyCountdownTimer, ParyRefreshCallback and ParyResetCallback use.
 */
public class ParyFragment extends Fragment {
    ParyCountdownTimer countdownTimer;
    /** When the running countdown ends (the next prayer, or the end of the day). */
    Date nextPrayTime;
    TextView cityText;
    private TextView hintText;
    private LinearLayout contentLayout;
    private ArcProgress arcProgress;
    private TextView nameText;
    private TextView countdownText;
    private TextView clockText;
    private ArrayList<String> prayTimes;
    private int currentIndex;

    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Stops the running countdown and loads today's times for the saved place.
     */
    void reloadPrayTimes() {
        stopCountdown();
        prayTimes = PrayTimeUtils.getPrayerTimes(new Date());
    }

    /**
     * Starts a countdown to the next prayer, as MainActivity.refreshTimes does, unless one runs.
     */
    void startCountdown() {
        if (countdownTimer != null) {
            return;
        }
        currentIndex = PrayTimeAdapter.findCurrentPeriodIndex(prayTimes);
        Date now = new Date();
        long millis;
        if (currentIndex == -1) {
            millis = PrayTimeAdapter.getMillisUntil(now, prayTimes.get(0));
        } else if (currentIndex == prayTimes.size() - 1) {
            millis = PrayTimeAdapter.getMillisUntil(now, PrayTimeAdapter.getEndTime());
        } else {
            millis = PrayTimeAdapter.getMillisUntil(now, prayTimes.get(currentIndex + 1));
        }
        nextPrayTime = new Date(now.getTime() + millis);
        if (millis != 0) {
            countdownTimer = new ParyCountdownTimer(this, millis, 1000, countdownText, clockText, arcProgress,
                    PrayTimeAdapter.getIntervalMillis(currentIndex, prayTimes));
            countdownTimer.start();
        }
    }

    void refreshViews() {
        cityText.setText(AppSettings.getCityName());
        nameText.setText(AppSettings.getPrayerNames()[currentIndex == -1 ? 0 : currentIndex]);
    }

    /**
     * true shows the times and hides the hint; false the other way round.
     */
    void updateLocation(boolean located) {
        hintText.setVisibility(located ? View.GONE : View.VISIBLE);
        contentLayout.setVisibility(located ? View.VISIBLE : View.GONE);
    }
}
