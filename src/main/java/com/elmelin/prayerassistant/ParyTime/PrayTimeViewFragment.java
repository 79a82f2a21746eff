/*
 * Renders one day page inside the pager. A calendar block shows month/year, the day number and the
 * weekday, and below it a date line is drawn in English with its first word coloured. When
 * AppSettings.calendarEnabled is true the block uses the date's own fields. Otherwise it converts
 * the date to the Persian calendar. The previous and next buttons move the containing pager by one
 * page, which relies on the container given to onCreateView being that ViewPager.
 */
package com.elmelin.prayerassistant.ParyTime;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.elmelin.prayerassistant.calendar.persainCalendar.GregorianDate;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianCalendarConverter;
import com.elmelin.prayerassistant.calendar.persainCalendar.PersianDate;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PrayTimeViewFragment extends Fragment implements OnClickListener {
	private DateTime date;
	private ViewPager pager;

	/**
	 * The page shows the current moment until setDate is called. setDate has to be called before
	 * the page is added for it to show another day; the day is kept in the arguments, so a page
	 * that the system re-creates shows it too.
	 */
	public PrayTimeViewFragment() {
		this.date = DateTime.now();
	}

	/**
	 * Both strings are formatted the same way, so equality means the same calendar day in the
	 * default zone. A match returns the localized today label followed by the short form without
	 * the weekday. Otherwise it returns the full form, which starts with the three-letter weekday.
	 */
	private String formatDate(DateTime date) {
		DateTimeFormatter engDateFormat = DateTimeFormat.forPattern("EEE MMM dd,yyyy").withLocale(Locale.ENGLISH);
		DateTimeFormatter shortEngDateFormat = DateTimeFormat.forPattern("MMM dd,yyyy").withLocale(Locale.ENGLISH);
		String dateString = engDateFormat.print(date.toDateTimeISO());
		String todayString = engDateFormat.print(new DateTime().toDateTimeISO());
		if (todayString.equals(dateString)) {
			return MuslinApplication.getAppContext().getString(R.string.today) + " " + shortEngDateFormat.print(date.toDateTimeISO());
		}
		return dateString;
	}

	/**
	 * Uses the pager stored in onCreateView, so it must not be called before the view exists.
	 */
	public void showPrevious() {
		pager.setCurrentItem(pager.getCurrentItem() - 1);
	}

	/**
	 * DateTime is Serializable, so it can travel in the arguments under "date" and survive
	 * re-creation.
	 */
	public void setDate(DateTime date) {
		this.date = date;
		Bundle args = new Bundle();
		args.putSerializable("date", date);
		setArguments(args);
	}

	public void showNext() {
		pager.setCurrentItem(pager.getCurrentItem() + 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.previousDay:
			showPrevious();
			break;
		case R.id.nextDay:
			showNext();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The container is cast directly, so this page only works when its parent view is a
		// ViewPager.
		pager = (ViewPager) container;
		// Arguments win over the field, so a re-created page shows the day given to setDate and
		// not the moment it was rebuilt.
		if (getArguments() != null) {
			date = (DateTime) getArguments().getSerializable("date");
		}
		View result = inflater.inflate(R.layout.pray_time_page, container, false);

		TextView calMonthDate = (TextView) result.findViewById(R.id.calMonthDate);
		TextView calWeekOfDay = (TextView) result.findViewById(R.id.calWeekOfDay);
		TextView calDayOfWeek = (TextView) result.findViewById(R.id.calDayOfWeek);
		TextView textViewlblDayOfMonthName = (TextView) result.findViewById(R.id.textViewlblDayOfMonthName);

		if (AppSettings.calendarEnabled) {
			// Month and year are printed in digits with an English locale, the day number as is,
			// and the weekday name in the app locale at 15 dip.
			calMonthDate.setText(date.toString("MM/YYYY", Locale.ENGLISH));
			calWeekOfDay.setText(date.getDayOfMonth() + "");
			calDayOfWeek.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			calDayOfWeek.setText(date.toString("EEEE", SystemUtils.getLocale()));
		} else {
			// The date is moved to ISO chronology first, so the converter gets Gregorian year,
			// month and day. Persian month/year and day are shown without zero padding, with a 12
			// dip weekday.
			DateTime isoDate = date.withChronology(ISOChronology.getInstance());
			PersianDate persianDate = PersianCalendarConverter.toPersian(new GregorianDate(isoDate.getYear(), isoDate.getMonthOfYear(), isoDate.getDayOfMonth()));
			calMonthDate.setText(persianDate.getMonth() + "/" + persianDate.getYear());
			calWeekOfDay.setText("" + persianDate.getDay());
			calDayOfWeek.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			calDayOfWeek.setText(date.toString("EEEE", SystemUtils.getLocale()));
		}

		String formattedDate = formatDate(date);
		SpannableStringBuilder sb = new SpannableStringBuilder(formattedDate);
		// An opaque ARGB colour for the first word of the date line.
		final ForegroundColorSpan fcs = new ForegroundColorSpan(0xfffcab53);
		// A today line colours exactly the localized label. Any other line colours its first three
		// characters, the English weekday abbreviation.
		if (formattedDate.startsWith(MuslinApplication.getAppContext().getString(R.string.today))) {
			sb.setSpan(fcs, 0, MuslinApplication.getAppContext().getString(R.string.today).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			sb.setSpan(fcs, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textViewlblDayOfMonthName.setText(sb);

		result.findViewById(R.id.previousDay).setOnClickListener(this);
		result.findViewById(R.id.nextDay).setOnClickListener(this);
		return result;
	}
}
