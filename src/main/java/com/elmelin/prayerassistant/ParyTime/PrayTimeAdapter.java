/*
 * Lists one row per prayer name, each showing that prayer's time on a chosen day from
 * PrayTimeUtils. The row whose period contains the current clock time gets an arrow and a live
 * PrayTimeCountdown to the next time. Times are strings in "HH:mm" or "hh:mm a" form, chosen by
 * AppSettings.timeFormat. Every comparison parses both sides with the same format and time zone,
 * so the Dates share one base day and only their differences matter. currentIndex is recomputed on
 * each updateDate, and the adapter owns the single running countdown, replacing it whenever the
 * current row is bound.
 */
package com.elmelin.prayerassistant.ParyTime;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.ParyTime.PrayTimeMedia.MediaSettingActivity;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.SoundKeys;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PrayTimeAdapter extends BaseAdapter implements SoundKeys {
	// 一些常量
	private static String zeroTime = "00:00";
	private static String midnightTime = "12:00 AM";
	// 该变量用户记录已经提示的时间点
	private static Map<Integer, String> alertedIndexes = new HashMap<Integer, String>();
	private Context context;
	private String[] prayerNames = AppSettings.getPrayerNames();
	// 根据当前设置判断几个时间点
	private ArrayList<String> prayerTimes = null;
	private PrayTimeCountdown countdownTimer = null;
	/**
	 * -1 means the clock is before the first time of the list.
	 */
	private int currentIndex = -1;

	public PrayTimeAdapter(Context context) {
		this.context = context;
		prayerTimes = PrayTimeUtils.getPrayerTimes(new Date());
		currentIndex = findCurrentPeriodIndex(prayerTimes);
	}

	/**
	 * Returns the index whose time string equals the current minute, or -1. Midnight entries are
	 * never reported, and a match is reported once per minute. For example, with now "05:12" and
	 * index 0 "05:12", the first call stores {0: "05:12"} and returns 0, and a second call in the
	 * same minute returns -1. The loop stops at the first equal string even when that match is not
	 * reported.
	 */
	public static int findDueIndex(ArrayList<String> prayerTimeList) {
		SimpleDateFormat sdf = getTimeFormat();

		Date date = new Date();
		String nowTime = sdf.format(date);
		int count = prayerTimeList.size();
		int result = -1;

		for (int i = 0; i < count; i++) {
			Log.e("test", nowTime.toLowerCase());
			Log.e("test", prayerTimeList.get(i).toLowerCase());
			if (!nowTime.toLowerCase().equals(prayerTimeList.get(i).toLowerCase())) {
				continue;
			}
			if (midnightTime.toLowerCase().equals(prayerTimeList.get(i).toLowerCase())
					|| zeroTime.toLowerCase().equals(prayerTimeList.get(i).toLowerCase())) {
				result = -1;
			} else if (alertedIndexes.containsKey(i) && alertedIndexes.get(i).equals(nowTime.toLowerCase())) {
				result = -1;
			} else {
				alertedIndexes.clear();
				alertedIndexes.put(i, nowTime.toLowerCase());
				result = i;
			}
			break;
		}
		return result;
	}

	/**
	 * Gives the length of the period that starts at currentIndex. It starts at the start of the
	 * day for -1 and ends at the end of the day for the last index. With times "05:00" and
	 * "12:30", index 0 gives 27,000,000 ms. In 24-hour mode "24:00" parses leniently to the next
	 * midnight, so the last period runs up to 86,400,000 ms. A parse failure returns 0.
	 */
	public static long getIntervalMillis(int currentIndex, ArrayList<String> prayerTimeList) {
		DateFormat sdf1 = getTimeFormat();
		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();
		try {
			java.util.Date dt1 = currentIndex == -1 ? sdf1.parse(getStartTime()) : sdf1.parse(prayerTimeList.get(currentIndex));
			// The 12-hour end of day carries seconds, so it needs the seconds format.
			java.util.Date dt2 = currentIndex != prayerTimeList.size() - 1 ? sdf1.parse(prayerTimeList.get(currentIndex + 1)) : (AppSettings.timeFormat == 0 ? sdf1 : getSecondsFormat()).parse(getEndTime());
			calendar1.setTime(dt1);
			calendar2.setTime(dt2);
			return dt2.getTime() - dt1.getTime();
		} catch (ParseException e1) {
			System.err.println("格式不正确");
		}
		return 0;
	}

	/**
	 * Formats and reparses currentDate with seconds, which drops its calendar day so that both
	 * sides are time-of-day on the same base day. For example, now 13:15:30 and target "14:00"
	 * give 2,670,000 ms. A target earlier than now gives a negative value, and a parse failure
	 * gives 0.
	 */
	public static long getMillisUntil(Date currentDate, String todayTime) {
		DateFormat sdf1 = getSecondsFormat();
		DateFormat sdf2 = getTimeFormat();
		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();
		try {
			java.util.Date dt1 = sdf1.parse(sdf1.format(currentDate));
			java.util.Date dt2;

			// The 12-hour end of day is the only target that carries seconds.
			if (todayTime.equals("11:59:59 PM")) {
				dt2 = sdf1.parse(todayTime);
			} else {
				dt2 = sdf2.parse(todayTime);
			}

			calendar1.setTime(dt1);
			calendar2.setTime(dt2);

			return dt2.getTime() - dt1.getTime();
		} catch (ParseException e1) {
			System.err.println("格式不正确");
		}
		return 0;
	}

	/**
	 * A new instance is built on each call. Locale.ENGLISH fixes the AM/PM text, so stored strings
	 * compare and parse the same whatever the device language is.
	 */
	public static SimpleDateFormat getTimeFormat() {
		SimpleDateFormat sdf = null;
		if (AppSettings.timeFormat == 0) {
			sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
			sdf.setTimeZone(AppSettings.getTimeZone());
		} else {
			sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
			sdf.setTimeZone(AppSettings.getTimeZone());
		}
		return sdf;
	}

	/**
	 * A null time shows the current time. In 12-hour mode the last two characters, the AM/PM
	 * marker, are drawn at 0.6 of the size and the rest at 0.9. For "05:12 AM", "05:12 " gets 0.9
	 * and "AM" gets 0.6. The time string needs at least two characters.
	 */
	public static void setTimeText(TextView textView, String time) {
		if (AppSettings.timeFormat == 0) {
			if (time == null) {
				time = getTimeFormat().format(new Date().getTime());
			}
			textView.setText(time);
		}
		else {
			if (time == null) {
				time = getTimeFormat().format(new Date().getTime());
			}
			SpannableStringBuilder sb = new SpannableStringBuilder(time);
			float smallerOne = 0.6f;
			float smallCase = 0.9f;
			RelativeSizeSpan rss = new RelativeSizeSpan(smallerOne); // 0.6 大小倍数
			RelativeSizeSpan bss = new RelativeSizeSpan(smallCase); // 0.9 大小倍数
			sb.setSpan(bss, 0, time.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.setSpan(rss, time.length() - 2, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(sb);
		}
	}

	/**
	 * Returns i where times[i] <= now < times[i+1]. It returns -1 when now is before the first
	 * time, for an empty list, or on a parse failure. Otherwise it falls through to the last
	 * index. With 05:00, 12:30 and 15:45, now 13:00 gives 1, now 04:00 gives -1 and now 20:00
	 * gives 2.
	 */
	public static int findCurrentPeriodIndex(ArrayList<String> prayerTimeList) {
		SimpleDateFormat sdf = getTimeFormat();
		String nowString = sdf.format(new Date());
		Calendar now = Calendar.getInstance();
		Calendar before = Calendar.getInstance();
		Calendar after = Calendar.getInstance();
		int listSize = prayerTimeList.size();
		int result = -1;
		for (int i = 0; i < listSize; i++) {
			// Reaching the last entry without a matching pair means now is at or after it.
			if (i >= listSize - 1) {
				result = prayerTimeList.size() - 1;
				break;
			}

			String beforeString = prayerTimeList.get(i);
			String afterString = prayerTimeList.get(i + 1);

			try {
				java.util.Date now_date = sdf.parse(nowString);
				java.util.Date before_date = sdf.parse(beforeString);
				java.util.Date after_date = sdf.parse(afterString);
				now.setTime(now_date);
				before.setTime(before_date);
				after.setTime(after_date);
				if (now.getTimeInMillis() < before.getTimeInMillis() && i == 0) {
					result = -1;
					break;
				}
				if (now.getTimeInMillis() >= before.getTimeInMillis() && now.getTimeInMillis() < after.getTimeInMillis()) {
					result = i;
					break;
				}
			} catch (ParseException e1) {
				result = -1;
				System.err.println("格式不正确");
				break;
			}
		}
		return result;
	}

	public static SimpleDateFormat getSecondsFormat() {
		SimpleDateFormat sdf = null;
		if (AppSettings.timeFormat == 0) {
			sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
			sdf.setTimeZone(AppSettings.getTimeZone());
		} else {
			sdf = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
			sdf.setTimeZone(AppSettings.getTimeZone());
		}
		return sdf;
	}

	/**
	 * In 24-hour mode "24:00" parses leniently to the end of the base day. The 12-hour form stops
	 * one second earlier.
	 */
	public static String getEndTime() {
		return AppSettings.timeFormat == 0 ? "24:00" : "11:59:59 PM";
	}

	public static String getStartTime() {
		return AppSettings.timeFormat == 0 ? "00:00" : "12:00 AM";
	}

	/**
	 * The times come from date, but currentIndex always comes from the current clock. Only when
	 * date is today is the running countdown cancelled, and the rebind then starts a fresh one for
	 * the current row. For other days it keeps running.
	 */
	public void updateDate(Date date) {
		this.prayerTimes = PrayTimeUtils.getPrayerTimes(date);
		this.currentIndex = findCurrentPeriodIndex(prayerTimes);
		SimpleDateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd");
		if (todayFormat.format(date).equals(todayFormat.format(new Date())) && this.countdownTimer != null) {
			this.countdownTimer.cancel();
			this.countdownTimer = null;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return prayerNames.length;
	}

	@Override
	public Object getItem(int position) {
		return prayerTimes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so each bind inflates a new row. The countdown started below
		// always targets the newest views.
		View view = LayoutInflater.from(this.context).inflate(R.layout.pray_time_item, null);
		// 时间
		TextView timeView = (TextView) view.findViewById(R.id.prayer_time);
		// 静音图标
		ImageView muteIcon = (ImageView) view.findViewById(R.id.vol0);
		SharedPreferences prefs = context.getSharedPreferences("PREFERENCE_HIMUSILIN", Context.MODE_PRIVATE);
		// Per-row sound settings are keyed by fixed mode followed by position. Mode 2, row 3 gives
		// the key "23". A missing key reads as "", which is still passed to loadSetting.
		String keyString = String.valueOf(AppSettings.getFixedMode()) + position;
		String settingJson = prefs.getString(keyString, "");
		// The mute icon is swapped only when the loaded setting's b equals "mute".
		if (MediaSettingActivity.loadSetting(settingJson, position).b.equals("mute")) {
			muteIcon.setImageResource(R.drawable.rin2);
		}
		TextView prayerName = (TextView) view.findViewById(R.id.prayer_name);
		// Only the second row gets the mosque icon.
		if (1 == position) {
			prayerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_msq_mosque, 0);
			prayerName.setCompoundDrawablePadding(20);
		}

		TextView countdownText = (TextView) view.findViewById(R.id.remains);
		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_active);
		ImageView markerView = (ImageView) view.findViewById(R.id.zhen);

		prayerName.setText(prayerNames[position]);
		setTimeText(timeView, prayerTimes.get(position));
		if (currentIndex == position) {
			markerView.setImageResource(R.drawable.orange_arr);
			long millisUntilNext = 0;
			// The last row counts down to the end of the day instead of to a next prayer.
			if (position == prayerTimes.size() - 1) {
				millisUntilNext = getMillisUntil(new Date(), getEndTime());
			} else {
				millisUntilNext = getMillisUntil(new Date(), prayerTimes.get(position + 1));
			}
			// Each new row view gets its own countdown; the one on the previous view is dropped.
			if (countdownTimer != null) {
				countdownTimer.cancel();
				countdownTimer = null;
			}
			// A result of 0 comes from a parse failure or from now sitting exactly on the target,
			// and no countdown is started then. The full period length is passed so that progress
			// can be scaled.
			if (millisUntilNext != 0) {
				countdownTimer = new PrayTimeCountdown(this, millisUntilNext, DateUtils.SECOND_IN_MILLIS, countdownText, progressBar, getIntervalMillis(position, prayerTimes));
				countdownTimer.start();
			}
		}
		return view;
	}
}
