package com.elmelin.prayerassistant.calendar;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.calendar.model.CalendarDay;
import com.elmelin.prayerassistant.calendar.persainCalendar.GregorianDate;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianCalendarConverter;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianDate;
import com.elmelin.prayerassistant.calendar.wheel.MonthWheelAdapter;
import com.elmelin.prayerassistant.calendar.wheel.YearWheelAdapter;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.SoundKeys;
import com.elmelin.prayerassistant.view.MyTouchFrameLayout;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

/**
 * it's showing a calendar.
 */
public class CalendarActivity extends BaseActivity implements SoundKeys {

  /**
   * 2 calendar types one might want
   */
  public enum CalendarType { STANDARD, CUSTOM_MOBINDUSTRY }

  /**
   * Wheel year indexes run 0..2*yearSpan (0..200), with index yearSpan standing for the current
   * year. The "< 201" checks below depend on this value.
   */
  private final int yearSpan = 100;
  private final String pageName = "伊历";
  private HolidayListAdapter calendarAdapter;
  private ListView calendarList;
  MyTouchFrameLayout touchLayout = null;
  LinearLayout slidingPanel = null;
  private View panelHandle = null;
  private TextView todayButton = null;
  private TextView hidePanelButton = null;
  private TextView calendarToggleButton = null;
  AbstractWheel monthWheel = null;
  private MonthWheelAdapter monthWheelAdapter = null;
  AbstractWheel yearWheel = null;
  private YearWheelAdapter yearWheelAdapter = null;
  /**
   * Each flag is true while its wheel is idle. goToPreviousMonth and goToNextMonth clear both
   * flags and refuse to act until both are true again.
   */
  public boolean monthWheelIdle = true;
  public boolean yearWheelIdle = true;
  DateTime selectedDate = DateTime.now(IslamicChronology.getInstance());
  boolean isGregorian = false;
  private CalendarActionListener calendarListener =
      new CalendarActivityActions(this);

  /**
   * builds the first day of the month and year picked on the wheels and
   * selects it without moving the wheels again
   *
   * @param monthIndex
   *            index of selected month
   */
  void selectMonth(final int monthIndex, final int yearIndex) {
    // since months in JODA time are not zero based we have to add 1 to
    // index here.
    int month = monthIndex + 1;
    // first read current DateTime
    DateTime dateTime = DateTime.now(IslamicChronology.getInstance());
    // read the year part from current date
    int newYear = 0;
    // yearIndex counts up from yearSpan years before the current year. With a current year of 1445
    // and yearIndex 102, newYear is 1447. Every branch builds day 1 of the chosen month.
    if (isGregorian) {
      newYear = (dateTime.toDateTime(ISOChronology.getInstance()).getYear()
          + yearIndex) - yearSpan;
      // The date is built in ISO, then converted, so the value handed on is Islamic.
      dateTime = new DateTime(newYear, month, 1, 2, 0, 0,
          ISOChronology.getInstance()).toDateTime(
          IslamicChronology.getInstance());
    } else if (!AppSettings.calendarEnabled) {
      // Persian mode takes today's Persian year as the base and maps the chosen Persian month back
      // to a Gregorian date. dateTime stays ISO here, and setSelectedDate converts it.
      DateTime gregorian = dateTime.toDateTime(ISOChronology.getInstance());
      PersianDate pDate = PersianCalendarConverter.toPersian(new GregorianDate(
          gregorian.getYear(), gregorian.getMonthOfYear(),
          gregorian.getDayOfMonth()));
      newYear = (pDate.getYear() + yearIndex) - yearSpan;
      pDate.setMonth(month);
      pDate.setYear(newYear);
      pDate.setDay(1);
      GregorianDate gDate = PersianCalendarConverter.toGregorian(pDate);
      dateTime = new DateTime(gDate.getYear(), gDate.getMonth(), gDate.getDay(), 2, 0, 0,
          ISOChronology.getInstance());
    } else {
      newYear = (dateTime.getYear() + yearIndex) - yearSpan;
      dateTime = new DateTime(newYear, month, 1, 2, 0, 0,
          IslamicChronology.getInstance());
    }
    setSelectedDate(dateTime, false);
  }

  /**
   * toAlpha is the target alpha and durationMs the length in milliseconds, so onKeyUp fades
   * touchLayout to 0 over 500 ms.
   */
  final void animateAlpha(View v, float toAlpha, int durationMs) {
    // ValueAnimator exists only from API level 11, so older devices fall back to a view
    // AlphaAnimation. Build.VERSION.SDK is a string, hence the parse.
    if (Integer.parseInt(android.os.Build.VERSION.SDK) >= android.os.Build.VERSION_CODES.HONEYCOMB) {
      ValueAnimator anim = ValueAnimator.ofFloat(ViewHelper.getAlpha(v), toAlpha);
      anim.setDuration(durationMs);
      anim.setInterpolator(new DecelerateInterpolator());
      anim.start();
      anim.addUpdateListener(new AlphaUpdateListener(this, v));
    } else {
      AlphaAnimation alphaAnim = new AlphaAnimation(ViewHelper.getAlpha(v),
          toAlpha);
      alphaAnim.setDuration(durationMs);
      v.startAnimation(alphaAnim);
      // The end listener receives the target alpha, because an AlphaAnimation changes only how the
      // view is drawn, not its alpha property.
      alphaAnim.setAnimationListener(
          new AlphaEndAnimationListener(this, v, toAlpha));
    }
  }

  /**
   * slideOut false slides the panel in and true slides it out. Each listener gets the panel's layout
   * params.
   */
  void togglePanel(View v, boolean slideOut) {
    RelativeLayout.LayoutParams lp =
        (RelativeLayout.LayoutParams) v.getLayoutParams();
    if (!slideOut) {
      Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in);
      animation.setAnimationListener(
          new SlideInAnimationListener(this, lp, v));
      v.startAnimation(animation);
    } else {
      Animation animation = AnimationUtils.loadAnimation(this,
          R.anim.slide_out);
      animation.setAnimationListener(
          new SlideOutAnimationListener(this, lp, v));
      v.startAnimation(animation);
    }
  }

  /**
   * mark/unmark current days and today
   *
   * @param monthFragment
   *            month view holding the days
   * @param displayedDate
   *            currently displayed date
   */
  private void markDays(MonthFragment monthFragment, DateTime displayedDate) {
    // Dates are compared by their year, month and day fields, so displayedDate must use the same
    // chronology as the day dates; setSelectedDate passes an Islamic date. Every day is reset
    // first, so no mark from an earlier selection lingers.
    List<CalendarDay> daysOfMonth = monthFragment.getDays();
    // check through list of days, and mark appropriate ones
    for (int i = 0; i < daysOfMonth.size(); i++) {
      daysOfMonth.get(i).reset();
      // first check if this day is the displayed date
      if (displayedDate.getDayOfMonth() == daysOfMonth.get(i).getDate().getDayOfMonth()
          && displayedDate.getMonthOfYear() == daysOfMonth.get(i).getDate()
              .getMonthOfYear()
          && displayedDate.getYear() == daysOfMonth.get(i).getDate().getYear()) {
        // This is read on every match, so "today" follows the clock rather than the moment the
        // screen opened.
        DateTime today = DateTime.now(IslamicChronology.getInstance());
        // the displayed day may also be today
        if (daysOfMonth.get(i).getDate().getDayOfMonth()
            == today.getDayOfMonth()
            && daysOfMonth.get(i).getDate().getMonthOfYear()
                == today.getMonthOfYear()
            && daysOfMonth.get(i).getDate().getYear() == today.getYear()) {
          daysOfMonth.get(i).markSelectedToday(true);
        } else {
          // mark the displayed day
          daysOfMonth.get(i).markSelected();
        }
      } else {
        // unmark every other day
        daysOfMonth.get(i).unmarkSelected();
      }
    }
  }

  /**
   * Sets up the year wheel for the calendar that isGregorian picks and moves both wheels to
   * selectedDate; CalendarToggleClickListener calls it after flipping isGregorian.
   * The parameter shadows the selectedDate field. In each calendar the current year is the base,
   * and the wheel index is the year difference plus 100: selected 1447 with current 1445 gives
   * 102. Months map to indexes 0..11.
   */
  void setUpWheels(final DateTime selectedDate) {
    // first read current DateTime
    DateTime dateTime = DateTime.now(IslamicChronology.getInstance());
    int yearIndex = 0;
    int currentYear = 0;
    if (isGregorian) {
      DateTime gSelectedDate = selectedDate.toDateTime(ISOChronology.getInstance());
      int selectedMonth = gSelectedDate.getMonthOfYear();
      int selectedYear = gSelectedDate.getYear();
      currentYear = dateTime.toDateTime(ISOChronology.getInstance()).getYear();
      yearIndex = (selectedYear - currentYear) + yearSpan;
      // create data set based on the current year and the year span
      yearWheelAdapter = new YearWheelAdapter(this);
      yearWheelAdapter.setYearRange(currentYear, yearSpan);
      yearWheel.setViewAdapter(yearWheelAdapter);
      // now set the wheel's new position from where it was (if was scrolled).
      if (selectedMonth - 1 >= 0 && selectedMonth - 1 < 12) {
        monthWheel.setCurrentItem(selectedMonth - 1);
      }
      // Positions outside 0..200, more than 100 years from now, leave the wheel where it was.
      if (yearIndex >= 0 && yearIndex < 201) {
        yearWheel.setCurrentItem(yearIndex);
      }
    } else {
      // In Persian mode both the selected date and today go through the Persian converter, so the
      // difference is counted in Persian years.
      if (!AppSettings.calendarEnabled) {
        DateTime gregorian = selectedDate.toDateTime(ISOChronology.getInstance());
        PersianDate pDate = PersianCalendarConverter.toPersian(new GregorianDate(
            gregorian.getYear(), gregorian.getMonthOfYear(),
            gregorian.getDayOfMonth()));
        int selectedMonth = pDate.getMonth();
        int selectedYear = pDate.getYear();
        gregorian = dateTime.toDateTime(ISOChronology.getInstance());
        pDate = PersianCalendarConverter.toPersian(new GregorianDate(
            gregorian.getYear(), gregorian.getMonthOfYear(),
            gregorian.getDayOfMonth()));
        currentYear = pDate.getYear();
        yearIndex = (selectedYear - currentYear) + yearSpan;
        // create data set based on the current year and the year span
        yearWheelAdapter = new YearWheelAdapter(this);
        yearWheelAdapter.setYearRange(currentYear, yearSpan);
        yearWheel.setViewAdapter(yearWheelAdapter);
        // now set the wheel's new position from where it was (if was scrolled).
        if (selectedMonth - 1 >= 0 && selectedMonth - 1 < 12) {
          monthWheel.setCurrentItem(selectedMonth - 1);
        }
        if (yearIndex >= 0 && yearIndex < 201) {
          yearWheel.setCurrentItem(yearIndex);
        }
      } else {
        int selectedMonth = selectedDate.getMonthOfYear();
        int selectedYear = selectedDate.getYear();
        currentYear = dateTime.getYear();
        yearIndex = (selectedYear - currentYear) + yearSpan;
        // create data set based on the current year and the year span
        yearWheelAdapter = new YearWheelAdapter(this);
        yearWheelAdapter.setYearRange(currentYear, yearSpan);
        yearWheel.setViewAdapter(yearWheelAdapter);
        // now set the wheel's new position from where it was (if was scrolled).
        if (selectedMonth - 1 >= 0 && selectedMonth - 1 < 12) {
          monthWheel.setCurrentItem(selectedMonth - 1);
        }
        if (yearIndex >= 0 && yearIndex < 201) {
          yearWheel.setCurrentItem(yearIndex);
        }
      }
    }
  }

  /**
   * Scrolls the wheels to date's month and year, using the same index scheme as setUpWheels.
   */
  private void syncWheels(final DateTime date) {
    int currentMonthIndex = monthWheel.getCurrentItem();
    int currentYearIndex = yearWheel.getCurrentItem();
    int newMonthIndex, newYearIndex;
    DateTime dateTime = DateTime.now(IslamicChronology.getInstance());
    if (isGregorian) {
      DateTime gregorian = date.toDateTime(ISOChronology.getInstance());
      newMonthIndex = gregorian.getMonthOfYear();
      DateTime now = dateTime.toDateTime(ISOChronology.getInstance());
      newYearIndex = gregorian.getYear() - now.getYear();
    } else if (!AppSettings.calendarEnabled) {
      DateTime gregorian = date.toDateTime(ISOChronology.getInstance());
      PersianDate pDate = PersianCalendarConverter.toPersian(new GregorianDate(
          gregorian.getYear(), gregorian.getMonthOfYear(),
          gregorian.getDayOfMonth()));
      newMonthIndex = pDate.getMonth();
      int newYear = pDate.getYear();
      gregorian = dateTime.toDateTime(ISOChronology.getInstance());
      pDate = PersianCalendarConverter.toPersian(new GregorianDate(
          gregorian.getYear(), gregorian.getMonthOfYear(),
          gregorian.getDayOfMonth()));
      newYearIndex = newYear - pDate.getYear();
    } else {
      newMonthIndex = date.getMonthOfYear();
      newYearIndex = date.getYear() - dateTime.getYear();
    }
    // Converts to wheel indexes: the 1-based month becomes 0..11, and the year difference becomes
    // 0..200 around index 100.
    newMonthIndex = newMonthIndex - 1;
    newYearIndex = newYearIndex + yearSpan;
    // No scroll starts when the wheel is already on target, so the flag cleared by
    // goToPreviousMonth or goToNextMonth is set back right away.
    if (currentMonthIndex == newMonthIndex) {
      // already in place, nothing to scroll
      monthWheelIdle = true;
    } else {
      if (newMonthIndex >= 0 && newMonthIndex < 12) {
        monthWheel.setCurrentItem(newMonthIndex, true);
      }
    }
    if (currentYearIndex == newYearIndex) {
      // already in place, nothing to scroll
      yearWheelIdle = true;
    } else {
      // An out-of-range target scrolls nothing and leaves the year flag false.
      if (newYearIndex >= 0 && newYearIndex < 201) {
        yearWheel.setCurrentItem(newYearIndex, true);
      }
    }
  }

  /**
   * Requires the CalendarFragment under FRAGMENT_TAG, and onCreate adds it only for
   * CUSTOM_MOBINDUSTRY.
   */
  public void setSelectedDate(DateTime dateTime, boolean syncWheels) {
    selectedDate = dateTime;
    CalendarFragment calendarFragment = (CalendarFragment) getSupportFragmentManager()
        .findFragmentByTag(CalendarFragment.FRAGMENT_TAG);
    int monthDiff = 0;
    if (AppSettings.calendarEnabled) {
      DateTime selectedFromFragment = calendarFragment.getMonthFragment()
          .getDate();
      // This is the month distance from the grid's date in the Islamic calendar. A grid at 1445/12
      // and a new date of 1446/1 give 1*12 + (1 - 12) = 1.
      monthDiff = (dateTime.getYear() - selectedFromFragment.getYear())
          * 12
          + (dateTime.getMonthOfYear() - selectedFromFragment.getMonthOfYear());
      // Events are reloaded only when the year changes, and the adapter's date is set before
      // loadEvents reads it.
      if (dateTime.getYear() - selectedFromFragment.getYear() != 0) {
        getHolidayAdapter().setDate(dateTime);
        calendarFragment.getMonthFragment().setEventList(
            getHolidayAdapter().loadEvents());
      }
    } else {
      // In Persian mode both dates are converted to Persian, so the month distance and the year
      // check follow Persian months. dateTime is ISO from here until the Islamic conversion below.
      dateTime = dateTime.toDateTime(ISOChronology.getInstance());
      PersianDate pdate = PersianCalendarConverter.toPersian(new GregorianDate(
          dateTime.getYear(), dateTime.getMonthOfYear(),
          dateTime.getDayOfMonth()));
      DateTime gregorian = calendarFragment.getMonthFragment().getDate();
      PersianDate gDate = PersianCalendarConverter.toPersian(new GregorianDate(
          gregorian.getYear(), gregorian.getMonthOfYear(),
          gregorian.getDayOfMonth()));
      monthDiff = (pdate.getYear() - gDate.getYear())
          * 12
          + (pdate.getMonth() - gDate.getMonth());
      if (pdate.getYear() - gDate.getYear() != 0) {
        getHolidayAdapter().setDate(dateTime);
        calendarFragment.getMonthFragment().setEventList(
            getHolidayAdapter().loadEvents());
      }
    }
    DateTime islamicDate = dateTime.toDateTime(IslamicChronology.getInstance());
    // The grid is rebuilt only when the month changes. A change of day within the month just moves
    // the marks.
    if (monthDiff != 0) {
      calendarFragment.getMonthFragment().updateDate(islamicDate);
    }
    // Marks come after updateDate so they land on the new month's days. setDate comes last so the
    // next call measures monthDiff from this date.
    markDays(calendarFragment.getMonthFragment(), islamicDate);
    calendarFragment.showDate(islamicDate);
    calendarFragment.getMonthFragment().setDate(islamicDate);
    if (syncWheels) {
      syncWheels(islamicDate);
    }
  }

  /**
   * sets both wheel idle flags at once
   *
   * @param idle
   *            boolean value
   */
  public void setWheelsIdle(final boolean idle) {
    monthWheelIdle = idle;
    yearWheelIdle = idle;
  }

  /**
   * shows the header button and hooks it to the picker panel
   */
  @Override
  public void showSearchButton() {
    if (searchButton != null) {
      searchButton.setVisibility(View.VISIBLE);
      searchButton.setImageResource(R.drawable.content_collection);
      searchButton.setOnClickListener(new PanelSlideClickListener(this));
    }
  }

  /**
   * tells whether both wheels are idle, so a new month change may start
   *
   * @return true when both wheels are idle
   */
  public boolean areWheelsIdle() {
    return (monthWheelIdle && yearWheelIdle);
  }

  /**
   * get access to the instance of listadapter created on this screen
   *
   * @return the list adapter
   */
  public HolidayListAdapter getHolidayAdapter() {
    return calendarAdapter;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(R.layout.content_main_list, null);
    calendarList = (ListView) view.findViewById(R.id.calendar_list_view);
    calendarList.setOnItemClickListener(new HolidayItemClickListener(this));
      // The header must be added before setAdapter, because older ListView versions throw
      // otherwise.
      View dpdListHeader = getLayoutInflater().inflate(
              R.layout.content_main_list_header, null);
      calendarList.addHeaderView(dpdListHeader);
    // The adapter must exist before CalendarFragment builds its view, which reads events through
    // getHolidayAdapter().
    calendarAdapter = new HolidayListAdapter(this, new DateTime(
            IslamicChronology.getInstance()));
    calendarList.setAdapter(calendarAdapter);
    setContentView(view);
    if (AppSettings.calendarEnabled) {
      setTitle(R.string.calendarViewTitle);
    } else {
      setTitle(R.string.persianCalendarViewTitle);
    }
    bindBackButton();
    showSearchButton();
    // On first creation the intent must carry CALENDAR_TYPE_PARAM, since a null extra fails in the
    // switch, and STANDARD adds no fragment. After recreation the fragment, if any, comes back from
    // the FragmentManager, and only its listener is set again.
    if (savedInstanceState == null) {
      CalendarType calendarType = (CalendarType) getIntent().getSerializableExtra(
          "CALENDAR_TYPE_PARAM");
      switch (calendarType) {
        case STANDARD: {

          break;
        }
        case CUSTOM_MOBINDUSTRY: {
          CalendarFragment cal = new CalendarFragment();
          cal.setCalendarListener(calendarListener);
          Bundle args = new Bundle();
          args.putBoolean(CalendarFragment.HOLIDAYS_ENABLED, true);
          cal.setArguments(args);
          getSupportFragmentManager().beginTransaction().add(R.id.mainpage,
              cal, CalendarFragment.FRAGMENT_TAG).commit();
        }
      }
    } else {
      CalendarFragment cal = (CalendarFragment) getSupportFragmentManager().findFragmentByTag(
          CalendarFragment.FRAGMENT_TAG);
      if (cal != null) {
        cal.setCalendarListener(calendarListener);
      }

    }
    touchLayout = (MyTouchFrameLayout) findViewById(R.id.mainFrameLayout);
    touchLayout.setTouchListener(new NoOpClickCallback(this));
    ViewHelper.setAlpha(touchLayout, 0.0f);
    slidingPanel = (LinearLayout) findViewById(R.id.menu_coordinator);
    slidingPanel.setVisibility(View.INVISIBLE);
    RelativeLayout.LayoutParams lp =
        (RelativeLayout.LayoutParams) slidingPanel.getLayoutParams();
    // Screen metrics are filled lazily, and the parked top margin below needs screenHeight.
    if (AppSettings.screenHeight == 0) {
      AppSettings.initScreenMetrics(this);
    }
    // park the panel below the screen
    lp.setMargins(0, AppSettings.screenHeight, 0, 0);
    slidingPanel.setLayoutParams(lp);
    panelHandle = findViewById(R.id.drawer_indicator);
    panelHandle.setOnClickListener(new NoOpClickListener(this));
    todayButton = (TextView) findViewById(R.id.today_date);
    todayButton.setOnClickListener(new TodayClickListener(this));
    hidePanelButton = (TextView) findViewById(R.id.menu_settings);
    hidePanelButton.setOnClickListener(new PanelHideClickListener(this));
    calendarToggleButton = (TextView) findViewById(R.id.menu_about);
    calendarToggleButton.setOnClickListener(new CalendarToggleClickListener(this));
    monthWheelAdapter = new MonthWheelAdapter(this);
    monthWheel = (AbstractWheel) findViewById(R.id.month);
    monthWheel.setVisibleItems(5);
    monthWheel.setViewAdapter(monthWheelAdapter);
    monthWheel.addScrollingListener(new MonthWheelScrollListener(this));
    yearWheel = (AbstractWheel) findViewById(R.id.year);
    yearWheel.setVisibleItems(6);
    yearWheel.addScrollingListener(new YearWheelScrollListener(this));
    // initial wheels
    setUpWheels(DateTime.now(IslamicChronology.getInstance()));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  /**
   * if that hiding menu is on, hide it if not close the window
   */
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    boolean isHandled = false;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      RelativeLayout.LayoutParams lp =
          (RelativeLayout.LayoutParams) slidingPanel.getLayoutParams();
      // The panel counts as open whenever its top margin differs from screenHeight. Back then
      // closes it and fades the overlay instead of leaving.
      if (lp.topMargin != screenHeight) {
        togglePanel(slidingPanel, true);
        animateAlpha(touchLayout, 0.0f, 500);
        isHandled = true;
      } else {
        finish();
        isHandled = super.onKeyDown(keyCode, event);
      }
    }
    else {
      isHandled = super.onKeyUp(keyCode, event);
    }
    return isHandled;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Umeng pairs page start and end by name, so onPause and onResume must pass the same pageName.
    MobclickAgent.onPageEnd(pageName);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(pageName);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }
}
