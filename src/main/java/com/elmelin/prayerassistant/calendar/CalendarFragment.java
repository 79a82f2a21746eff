/*
 * Shows the month grid under a header with the displayed month, a Gregorian date line and
 * previous/next buttons. The previous/next buttons compute day 1 of the neighbouring month with
 * getDateAtOffset and hand it to the hosting CalendarActivity's setSelectedDate. That method in
 * turn calls showDate and updates the grid. AppSettings.calendarEnabled chooses between Islamic
 * month arithmetic and Persian month arithmetic. The host activity must be a CalendarActivity
 * whose HolidayListAdapter already exists when the view is built.
 */
package com.elmelin.prayerassistant.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelin.prayerassistant.Base.BaseFragment;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.calendar.persainCalendar.GregorianDate;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianCalendarConverter;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianDate;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.SystemUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

/**
 * holds the month grid together with a header showing the displayed month and
 * buttons to move to the previous or next month.
 */
public class CalendarFragment extends BaseFragment implements View.OnClickListener {
  /**
   * CalendarActivity looks this fragment up by this tag in setSelectedDate, so the fragment must
   * be added under it.
   */
  public static final String FRAGMENT_TAG = CalendarFragment.class
      .getSimpleName();
  public static final String HOLIDAYS_ENABLED = "HOLIDAYS_ENABLED";
  /**
   * Bundle key under which holidaysObtained is saved in onSaveInstanceState and read back in
   * onCreateView.
   */
  private static final String HOLIDAYS_OBTAINED = "HOLIDAYS_OBTAINED";
  private TextView dateText;
  private ImageView prevButton;
  private CalendarActionListener calendarListener;
  private MonthFragment monthFragment;
  private boolean holidaysObtained = false;
  private TextView gregorianText = null;
  private ImageView nextButton = null;
  /**
   * Fixed when the fragment instance is created; it serves as both the grid's starting date and
   * the first selection.
   */
  private final DateTime today = DateTime.now(IslamicChronology.getInstance());

  /**
   * Returns day 1 of the month monthOffset months away from the grid's date, as an Islamic DateTime.
   * An offset of 0 gives day 1 of the grid's month.
   */
  public DateTime getDateAtOffset(int monthOffset) {
    final DateTime newDate;
    // read DateTime from MonthFragment
    if (!AppSettings.calendarEnabled) {
      // In Persian mode the grid date goes through ISO into Persian, so the arithmetic below works
      // on Persian months 1..12.
      DateTime dateTime = getMonthFragment().getDate().toDateTime(ISOChronology.getInstance());
      PersianDate pDate = PersianCalendarConverter.toPersian(new GregorianDate(
          dateTime.getYear(), dateTime.getMonthOfYear(),
          dateTime.getDayOfMonth()));
      int year = pDate.getYear();
      int month = pDate.getMonth();
      int day = pDate.getDay();
      // make a substantiated offset calculation any direction instead of
      // multiple steps (month++ etc) so some typical rendering wouldnt be
      // involved.
      if (monthOffset > 0) {
        // Forward trace: month 11 with +3 gives 14, 14/12=1 with remainder 2, so the year goes up
        // by 1 and the month becomes 2. Month 9 with +3 gives 12 with remainder 0, so the year
        // stays and the month becomes 12.
        if (((month + monthOffset) / 12) >= 1) {
          // the new year possibly falls few years into future even, yet this
          // formula just works
          if (((month + monthOffset) % 12) == 0) {
            year = year + (((month + monthOffset) / 12) - 1);
            month = ((month + monthOffset) % 12) + 12;
          } else {
            year = year + ((month + monthOffset) / 12);
            month = (month + monthOffset) % 12;
          }
        } else {
          month = month + monthOffset;
        }
      } // end if for forwards direction calculation
      else {
        // Relies on Java division truncating toward zero and on negative remainders. Month 2 with
        // −3 gives −1, and −1/12=0, so the year drops by 1 and the month becomes −1+12=11. Month 2
        // with −15 gives −13, and −13/12=−1, so the year drops by 2 and the month becomes 11.
        // Month 5 with −2 gives 3 and keeps the year.
        if (((month + monthOffset) / 12) >= 0) {
          if ((month + monthOffset) <= 0) {
            year = year + (((month + monthOffset) / 12) - 1);
            month = ((month + monthOffset) % 12) + 12;
          } else {
            year = year + ((month + monthOffset) / 12);
            month = (month + monthOffset) % 12;
          }
        } else {
          year = year + (((month + monthOffset) / 12) - 1);
          month = ((month + monthOffset) % 12) + 12;
        }
      }
      PersianDate newPDate = new PersianDate(year, month, 1);
      int maxDay = newPDate.getMonthLength();
      if (day > maxDay) {
        newPDate.setDay(maxDay);
      } else {
        newPDate.setDay(day);
      }
      // Whatever the lines above chose, the day ends as 1. The date is then converted to Gregorian
      // at 02:00 and returned in Islamic chronology.
      newPDate.setDay(1);
      GregorianDate gDate = PersianCalendarConverter.toGregorian(newPDate);
      newDate = new DateTime(gDate.getYear(), gDate.getMonth(),
          gDate.getDay(), 2, 0, 0, ISOChronology.getInstance())
          .toDateTime(IslamicChronology.getInstance());
    }
    else {
      // In Islamic mode, day 1 is set first and Joda then shifts whole months in the Islamic
      // chronology.
      newDate = getMonthFragment().getDate().withDayOfMonth(1);
      // check if new month would be in past or future, and also separate the
      // number offset
      if (monthOffset < 0) {
        return newDate.minusMonths(monthOffset * -1);
      } else if (monthOffset > 0) {
        return newDate.plusMonths(monthOffset);
      }
    }
    return newDate;
  }

  // decrement
  public void goToPreviousMonth() {
    // A month change starts only when both wheels are idle. The flags are cleared first, and
    // setSelectedDate with true scrolls the wheels. The activity's syncWheels sets a flag back to
    // true only when that wheel is already in place, so taps during a scroll are ignored.
    if (((CalendarActivity) getActivity()).areWheelsIdle()) {
      ((CalendarActivity) getActivity()).setWheelsIdle(false);
      ((CalendarActivity) getActivity()).setSelectedDate(getDateAtOffset(-1),
          true);
    }
  }

  public void setCalendarListener(CalendarActionListener calendarListener) {
    this.calendarListener = calendarListener;
  }

  public void showDate(DateTime date) {
    // In Persian mode the Islamic fields are rebuilt at 02:00 and read in ISO so they can be
    // converted to Persian. The header then shows the Persian month/year.
    if (!AppSettings.calendarEnabled) {
      int year = date.getYear();
      int month = date.getMonthOfYear();
      int day = date.getDayOfMonth();
      DateTime tmpDate = new DateTime(year, month, day, 2, 0, 0, 0,
          IslamicChronology.getInstance());
      PersianDate pDate = PersianCalendarConverter.toPersian(new GregorianDate(
          tmpDate.withChronology(ISOChronology.getInstance()).getYear(),
          tmpDate.withChronology(ISOChronology.getInstance()).getMonthOfYear(),
          tmpDate.withChronology(ISOChronology.getInstance()).getDayOfMonth()));
      dateText.setText(pDate.getMonth() + "/" + pDate.getYear());
      DateFormat df = new SimpleDateFormat("MM/dd/yyyy",
          SystemUtils.getLocale());
      gregorianText.setText(df.format(
          date.toGregorianCalendar().getTime()));
    } else {
      // In Islamic mode the header uses English digits with an " AH" suffix. In both branches the
      // second line shows the same date in Gregorian form as MM/dd/yyyy in the app locale.
      dateText.setText(date.toString("MM/YYYY", Locale.ENGLISH) + " AH");
      DateFormat df = new SimpleDateFormat("MM/dd/yyyy",
          SystemUtils.getLocale());
      gregorianText.setText(df.format(
          date.toGregorianCalendar().getTime()));
    }
  }

  // increment
  public void goToNextMonth() {
    if (((CalendarActivity) getActivity()).areWheelsIdle()) {
      ((CalendarActivity) getActivity()).setWheelsIdle(false);
      ((CalendarActivity) getActivity()).setSelectedDate(getDateAtOffset(+1),
          true);
    }
  }

  public MonthFragment getMonthFragment() {
    return monthFragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // make sure current date is as exactly displayed as today
    ((CalendarActivity) getActivity()).setSelectedDate(today, false);
  }

  @Override
  public void onClick(final View v) {
    // These ids are the two header buttons that onCreateView registers with this listener.
    switch (v.getId()) {
      case R.id.left_button: {
        goToPreviousMonth();
        break;
      }
      case R.id.right_button: {
        goToNextMonth();
        break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    ViewGroup containerView = (ViewGroup) inflater.inflate(
        R.layout.calendar_fragment, container, false);
    dateText = (TextView) containerView.findViewById(R.id.date_text_view);
    gregorianText = (TextView) containerView.findViewById(R.id.gregorian_date);
    prevButton = (ImageView) containerView.findViewById(R.id.left_button);
    nextButton = (ImageView) containerView.findViewById(R.id.right_button);
    prevButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
    if (savedInstanceState != null) {
      holidaysObtained = savedInstanceState.getBoolean(HOLIDAYS_OBTAINED);
    }
    // The grid starts at today and gets its events from the activity's HolidayListAdapter. It
    // receives whatever listener setCalendarListener stored before the view was created.
    monthFragment = new MonthFragment(getContext(), today,
        ((CalendarActivity) getActivity()).getHolidayAdapter().loadEvents(),
        calendarListener);
    if (AppSettings.screenWidth == 0) {
      AppSettings.initScreenMetrics(getActivity());
    }
    // The grid height is the screen width minus 50 dp. Screen metrics are filled in lazily if they
    // are still 0.
    monthFragment.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            AppSettings.screenWidth
                - (int) SystemUtils.dpToPx(getResources(), 50.0F)));
    containerView.addView(monthFragment);
    return containerView;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(HOLIDAYS_OBTAINED, holidaysObtained);
  }
}
