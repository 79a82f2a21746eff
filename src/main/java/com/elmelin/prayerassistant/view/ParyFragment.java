package com.elmelin.prayerassistant.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelin.prayerassistant.ParyTime.PrayTimeAdapter;
import com.elmelin.prayerassistant.ParyTime.PrayTimeUtils;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.AppSettings;

import java.util.ArrayList;
import java.util.Date;

/**
 * Next-prayer panel as a fragment, the same countdown as MainActivity's: city, arc with the share
 * of time left, next prayer's name, "-hh:mm:ss" and the clock. With no city saved it shows a hint
 * that opens the city picker. Nothing adds this fragment yet.
 */
public class ParyFragment extends Fragment implements View.OnClickListener {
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
    private int nextIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        hintText = new TextView(getActivity());
        hintText.setText(R.string.home_set_location);
        hintText.setOnClickListener(this);
        root.addView(hintText);
        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        cityText = new TextView(getActivity());
        cityText.setOnClickListener(this);
        contentLayout.addView(cityText);
        arcProgress = new ArcProgress(getActivity());
        int arcSize = (int) (160 * getResources().getDisplayMetrics().density);
        contentLayout.addView(arcProgress, new LinearLayout.LayoutParams(arcSize, arcSize));
        nameText = new TextView(getActivity());
        contentLayout.addView(nameText);
        countdownText = new TextView(getActivity());
        contentLayout.addView(countdownText);
        clockText = new TextView(getActivity());
        contentLayout.addView(clockText);
        root.addView(contentLayout);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadPrayTimes();
        startCountdown();
        refreshViews();
        updateLocation(!TextUtils.isEmpty(AppSettings.getCityName()));
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCountdown();
    }

    /**
     * The hint picks a first city (ParyResetCallback); the city name changes it
     * (ParyRefreshCallback).
     */
    @Override
    public void onClick(View view) {
        LocationPickerDialog dialog = new LocationPickerDialog(getActivity(), R.style.MyDialog);
        if (view == hintText) {
            dialog.setCallback(new ParyResetCallback(this));
        } else {
            dialog.setCallback(new ParyRefreshCallback(this));
        }
        dialog.show();
    }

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
        nextIndex = PrayTimeAdapter.findNextIndex(prayTimes);
        Date now = new Date();
        long millis;
        if (nextIndex == -1) {
            millis = PrayTimeAdapter.getMillisUntil(now, prayTimes.get(0));
        } else if (nextIndex == prayTimes.size() - 1) {
            millis = PrayTimeAdapter.getMillisUntil(now, PrayTimeAdapter.getEndTime());
        } else {
            millis = PrayTimeAdapter.getMillisUntil(now, prayTimes.get(nextIndex + 1));
        }
        nextPrayTime = new Date(now.getTime() + millis);
        if (millis != 0) {
            countdownTimer = new ParyCountdownTimer(this, millis, 1000, countdownText, clockText, arcProgress,
                    PrayTimeAdapter.getIntervalMillis(nextIndex, prayTimes));
            countdownTimer.start();
        }
    }

    void refreshViews() {
        cityText.setText(AppSettings.getCityName());
        nameText.setText(AppSettings.getReaderNames()[nextIndex == -1 ? 0 : nextIndex]);
    }

    /**
     * true shows the times and hides the hint; false the other way round.
     */
    void updateLocation(boolean located) {
        hintText.setVisibility(located ? View.GONE : View.VISIBLE);
        contentLayout.setVisibility(located ? View.VISIBLE : View.GONE);
    }
}
