/*
 * Home screen: shows the current prayer period's name with a countdown to the next prayer time, a
 * weekday and a Hijri or Persian date, the saved city, and a six-entry menu grid. onCreate builds
 * the grid and binds views. onResume calls refreshTimes and updateViews, and onPause stops the
 * countdown so the next resume builds a new one. Menu taps, the hint panel and a launch with no
 * saved city all go through requestPermissions. It keeps each callback under a request code until
 * onRequestPermissionsResult hands it the outcome. The static started flag tells other code
 * whether an instance is between onStart and onDestroy.
 */
package com.elmelin.prayerassistant;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.ScreenViewBuilder;
import com.google.android.gms.analytics.Tracker;
import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.ParyTime.PrayTimeActivity;
import com.elmelin.prayerassistant.ParyTime.PrayTimeAdapter;
import com.elmelin.prayerassistant.ParyTime.PrayTimeMedia.MediaSettingActivity;
import com.elmelin.prayerassistant.ParyTime.PrayTimeUtils;
import com.elmelin.prayerassistant.adapter.OnItemClickCallback;
import com.elmelin.prayerassistant.adapter.HomeMenuAdapter;
import com.elmelin.prayerassistant.ads.Advertise;
import com.elmelin.prayerassistant.calendar.CalendarActivity;
import com.elmelin.prayerassistant.calendar.CalendarActivity.CalendarType;
import com.elmelin.prayerassistant.calendar.persainCalendar.GregorianDate;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianCalendarConverter;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianDate;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.PreferenceStore;
import com.elmelin.prayerassistant.util.SoundKeys;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.elmelin.prayerassistant.util.WindowHelper;
import com.elmelin.prayerassistant.view.ArcProgress;
import com.elmelin.prayerassistant.view.LocationPickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

public class MainActivity extends BaseActivity implements View.OnClickListener, SoundKeys, OnItemClickCallback {
    /**
     * Static, so shared by every instance; it is set in onStart and cleared only in onDestroy, not
     * in onStop.
     */
    private static boolean started = false;
    /**
     * Set to this in onCreate; refreshTimes reads preferences through it, so refreshTimes must not
     * run before onCreate.
     */
    Context context;
    private RelativeLayout hintLayout;
    private RelativeLayout contentLayout;
    private ArcProgress arcProgress;
    private TextView nextPrayerView;
    TextView prayerTimeView;
    private TextView countdownView;
    private TextView dayNameView;
    private TextView dayOfMonthView;
    private TextView monthYearView;
    private final String pageTitle = "首页";
    private Tracker tracker;
    TextView locationView;
    /**
     * Non-null only while a countdown runs; stopCountdown clears it, and refreshTimes creates one
     * only when it is null.
     */
    MainCountdownTimer countDownTimer = null;
    /**
     * Next code for requestPermissions; it runs 0, 1, 2 and so on, and after Integer.MAX_VALUE - 1
     * has been used it goes back to 1, so it never overflows.
     */
    private int requestCode = 0;
    /**
     * Callbacks waiting for onRequestPermissionsResult, keyed by the request code they were sent
     * with; each is removed once answered.
     */
    private SparseArray<PermissionCallback> pendingPermissionCallbacks = new SparseArray();

    /**
     * Sorts each missing permission. Never asked before, or a rationale still offered, means ask
     * again; asked before with no rationale counts as refused for good. Any refused permission
     * opens PermissionsHintActivity, and the callback is then never called. Below Android 6.0, or
     * when every permission is already granted, the callback gets true and a null list at once.
     */
    private void requestPermissions(String[] permissions, PermissionCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PreferenceStore store = PreferenceStore.getInstance(this, "PERMISSION_MUSLIN");
            List<String> requestPermissions = new ArrayList();
            List<String> deniedPermissions = new ArrayList();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    // The PERMISSION_MUSLIN store remembers which permissions were already asked
                    // for; false means this is the first request.
                    if (!store.getBoolean(permission, false)) {
                        requestPermissions.add(permission);
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        requestPermissions.add(permission);
                    } else {
                        // E.g. fine location refused earlier with no rationale offered: the store
                        // flag is true and the rationale check fails, so it lands here.
                        deniedPermissions.add(permission);
                    }
                }
                // Marked for every permission passed in, granted or not and before any answer, so
                // the next call treats it as asked before.
                store.putBoolean(permission, true);
            }
            // One refused permission sends the user to the hint screen even when the others could
            // still be requested.
            if (deniedPermissions.size() > 0) {
                PermissionsHintActivity.start(this);
            } else if (requestPermissions.size() > 0) {
                ActivityCompat.requestPermissions(this, requestPermissions.toArray(new String[requestPermissions.size()]), this.requestCode);
                // Storing after the request is enough, because the result arrives later through
                // onRequestPermissionsResult.
                this.pendingPermissionCallbacks.put(this.requestCode, callback);
                if (this.requestCode == Integer.MAX_VALUE - 1) {
                    this.requestCode = 0;
                }
                this.requestCode++;
            } else {
                callback.onPermissionResult(true, null);
            }
        } else {
            callback.onPermissionResult(true, null);
        }
    }

    public static boolean isStarted() {
        return started;
    }

    /**
     * Without a saved city only the hint panel shows; otherwise the content panel shows, along
     * with the city name.
     */
    final void updateViews() {
        if (TextUtils.isEmpty(AppSettings.getCityName())) {
            setContentVisible(false);
            return;
        }
        setContentVisible(true);
        this.locationView.setText(AppSettings.getCityName());
    }

    private void bindViews() {
        this.hintLayout = (RelativeLayout) findViewById(R.id.hint_layout);
        this.contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        this.arcProgress = (ArcProgress) findViewById(R.id.arc_progress);
        this.nextPrayerView = (TextView) findViewById(R.id.home_prayer_name);
        this.prayerTimeView = (TextView) findViewById(R.id.clock_time);
        this.countdownView = (TextView) findViewById(R.id.countdown);
        this.dayNameView = (TextView) findViewById(R.id.week_day);
        this.dayOfMonthView = (TextView) findViewById(R.id.hijri_day);
        this.monthYearView = (TextView) findViewById(R.id.hijri_month_year);
        this.locationView = (TextView) findViewById(R.id.city_name);
        findViewById(R.id.calendar_view).setOnClickListener(this);
        findViewById(R.id.city_view).setOnClickListener(this);
        this.arcProgress.setOnClickListener(this);
        // Location permissions are requested here only on a launch with no saved city.
        if (TextUtils.isEmpty(AppSettings.getCityName())) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new MainPermissionRetryListener(this));
        }
    }

    /**
     * Shows the name of the current period and counts down to the start of the next. For index i
     * the target is entry i + 1, and for the last entry it is PrayTimeAdapter.getEndTime(). E.g.
     * with five times and index 2, the countdown runs to entry 3; with index 4 it runs to the end
     * time.
     */
    final void refreshTimes() {
        long millis;
        if (!TextUtils.isEmpty(AppSettings.getCityName())) {
            this.locationView.setText(AppSettings.getCityName());
        }
        ArrayList<String> prayNowTimes = PrayTimeUtils.getPrayerTimes(new Date());
        int index = PrayTimeAdapter.findCurrentPeriodIndex(prayNowTimes);
        if (index == -1) {
            // findCurrentPeriodIndex returned -1, so index + 1 picks the first prayer, entry 0, for both
            // the name and the countdown.
            String prayName = AppSettings.getPrayerNames()[index + 1];
            this.nextPrayerView.setText(prayName);
            Date today = new Date();
            millis = PrayTimeAdapter.getMillisUntil(today, prayNowTimes.get(index + 1));
        } else {
            String prayName = AppSettings.getPrayerNames()[index];
            this.nextPrayerView.setText(prayName);
            if (index == prayNowTimes.size() - 1) {
                millis = PrayTimeAdapter.getMillisUntil(new Date(), PrayTimeAdapter.getEndTime());
            } else {
                millis = PrayTimeAdapter.getMillisUntil(new Date(), prayNowTimes.get(index + 1));
            }
        }
        // A running timer is left alone, so repeated calls don't restart it; a zero distance
        // starts no timer.
        if (this.countDownTimer == null && millis != 0) {
            this.countDownTimer = new MainCountdownTimer(this, millis, 1000, this.countdownView, this.prayerTimeView, this.arcProgress, PrayTimeAdapter.getIntervalMillis(index, prayNowTimes));
            this.countDownTimer.start();
        }
        // The sound picker stores each prayer's SoundSetting as JSON under the fixed mode followed
        // by the prayer index, as PrayTimeAdapter reads it. When index is -1 the shown prayer is
        // entry 0.
        int soundIndex = index == -1 ? 0 : index;
        String soundJson = this.context.getSharedPreferences("PREFERENCE_HIMUSILIN", Context.MODE_MULTI_PROCESS).getString("" + AppSettings.getFixedMode() + soundIndex, "");
        // When loadSetting's field b holds "mute", the sound-off arc icon is shown; any other
        // value shows the sound-on icon.
        if (MediaSettingActivity.loadSetting(soundJson, soundIndex).b.equals("mute")) {
            this.arcProgress.setImageResource(R.drawable.arc_sound_off);
        } else {
            this.arcProgress.setImageResource(R.drawable.arc_sound_on);
        }
        // The weekday is the same in every chronology; the Islamic DateTime is kept so the date
        // fields below can use it.
        DateTime todayIslamic = DateTime.now(IslamicChronology.getInstance());
        this.dayNameView.setText(todayIslamic.toString("EEEE", SystemUtils.getLocale()));
        // calendarEnabled picks the Hijri day and month/year, formatted in English; otherwise the
        // same day is converted to the Persian calendar.
        if (AppSettings.calendarEnabled) {
            this.dayOfMonthView.setText(todayIslamic.toString("dd", Locale.ENGLISH));
            this.monthYearView.setText(todayIslamic.toString("MM/YYYY", Locale.ENGLISH));
            return;
        }
        // Converting to ISO gives the Gregorian year, month and day that the Persian converter
        // takes. The result prints without zero padding, unlike the dd pattern above.
        DateTime todayGregory = todayIslamic.withChronology(ISOChronology.getInstance());
        PersianDate todayPersian = PersianCalendarConverter.toPersian(new GregorianDate(todayGregory.getYear(), todayGregory.getMonthOfYear(), todayGregory.getDayOfMonth()));
        this.dayOfMonthView.setText(todayPersian.getDay() + "");
        this.monthYearView.setText(todayPersian.getMonth() + "/" + todayPersian.getYear());
    }

    /**
     * Cancels and drops the timer so the next refreshTimes builds a new one with a fresh duration.
     */
    final void stopCountdown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    final void showLocationPicker() {
        LocationPickerDialog dialog = new LocationPickerDialog(this.selfActivity, R.style.MyDialog);
        dialog.setCallback(new MainRefreshListener(this));
        dialog.show();
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0:
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new QuranPermissionListener(this));
                return;
            case 1:
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new QiblaPermissionListener(this));
                return;
            case 2:
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PrayTimePermissionListener(this));
                return;
            case 3:
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new NearbyMosquePermissionListener(this));
                return;
            case 4:
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new CalendarPermissionListener(this));
                return;
            case 5:
                Advertise.getInstance(this).showInterstitial(null);
                return;
            default:
                return;
        }
    }

    /**
     * true hides the hint and shows the content.
     */
    public void setContentVisible(boolean visible) {
        if (visible) {
            this.hintLayout.setVisibility(View.GONE);
            this.contentLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.hintLayout.setVisibility(View.VISIBLE);
        this.contentLayout.setVisibility(View.GONE);
        // The hint becomes clickable only when shown; a tap reaches onClick's hint_layout case,
        // which asks for phone state and location.
        this.hintLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent i;
        // calendar_view and week_day open CalendarActivity with the same calendar type; the arc
        // opens the prayer times screen.
        switch (view.getId()) {
            case R.id.calendar_view:
                i = new Intent(this.selfActivity, CalendarActivity.class);
                i.putExtra("CALENDAR_TYPE_PARAM", CalendarType.CUSTOM_MOBINDUSTRY);
                startActivity(i);
                return;
            case R.id.arc_progress:
                startActivity(new Intent(this.selfActivity, PrayTimeActivity.class));
                return;
            case R.id.city_view:
                showLocationPicker();
                return;
            case R.id.hint_layout:
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new MainPermissionDialogListener(this));
                return;
            case R.id.week_day:
                i = new Intent(this.selfActivity, CalendarActivity.class);
                i.putExtra("CALENDAR_TYPE_PARAM", CalendarType.CUSTOM_MOBINDUSTRY);
                startActivity(i);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.context = this;
        WindowHelper.setLayoutFlag(this);
        AppSettings.getTimeZone();
        RecyclerView listView = (RecyclerView) findViewById(R.id.home_menu_grid);
        // Three columns for six entries. The label and image lists must keep the same order, which
        // onItemClick's positions also rely on.
        listView.setLayoutManager(new GridLayoutManager(this, 3));
        List<String> list = new ArrayList();
        list.add(getString(R.string.home_item_quran));
        list.add(getString(R.string.home_item_qibla));
        list.add(getString(R.string.home_item_prayer_times));
        list.add(getString(R.string.home_item_mosques));
        list.add(getString(R.string.home_item_calendar));
        list.add(getString(R.string.home_item_more));
        List<Integer> imageList = new ArrayList();
        imageList.add(Integer.valueOf(R.drawable.home_quran));
        imageList.add(Integer.valueOf(R.drawable.home_qibla));
        imageList.add(Integer.valueOf(R.drawable.home_prayer_times));
        imageList.add(Integer.valueOf(R.drawable.home_mosque));
        imageList.add(Integer.valueOf(R.drawable.home_calendar));
        imageList.add(Integer.valueOf(R.drawable.home_more));
        listView.setAdapter(new HomeMenuAdapter(this, list, imageList, this));
        setTitle(R.string.home_title);
        bindViews();
        showSearchButton();
        showBackButton();
        // Fetched here because onResume sends a screen view through it straight away.
        this.tracker = ((MuslinApplication) getApplication()).getTracker();
        // The startup runnable runs half a second after creation, on the thread that created this
        // Handler.
        new Handler().postDelayed(new MainStartupRunnable(this), 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        started = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page that onResume opened with onPageStart, under the same name as pageTitle.
        MobclickAgent.onPageEnd("首页");
        stopCountdown();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes with no pending callback are ignored.
        PermissionCallback callback = this.pendingPermissionCallbacks.get(requestCode);
        if (callback != null) {
            List<String> deniedPermissions = new ArrayList();
            // An interrupted request delivers empty arrays, which count as refused.
            boolean granted = grantResults.length > 0;
            // E.g. fine and coarse location answered granted then refused gives granted false and
            // a denied list holding only coarse location.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(i < permissions.length ? permissions[i] : "");
                    granted = false;
                }
            }
            callback.onPermissionResult(granted, deniedPermissions);
            // Removed after the call, so each code is answered only once.
            this.pendingPermissionCallbacks.remove(requestCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页");
        this.tracker.setScreenName("Image~首页");
        this.tracker.send(new ScreenViewBuilder().build());
        // Restarts the countdown that onPause stopped, and shows the hint or the content by
        // whether a city is saved.
        refreshTimes();
        updateViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }
}
