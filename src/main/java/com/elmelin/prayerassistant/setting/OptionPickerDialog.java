/*
 * Shows one settings choice list as a dialog, saves the option the user taps to AppSettings, and
 * then closes itself. A caller creates the dialog, calls configure with a layout and the ids of
 * that layout's clickable rows, and then calls show. The first show runs onCreate, which inflates
 * the layout, marks the stored option through highlightSelection, and sets this dialog as the
 * click listener for every given id and for tv_confirm. A tap reaches onClick, which writes the
 * new value, turns the chosen label brown and its siblings dark red, and posts a DismissRunnable
 * that closes the dialog 200 ms later.
 */
package com.elmelin.prayerassistant.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.AppSettings;

/**
 * The dialog is its own View.OnClickListener, so a single onClick serves the rows of every layout,
 * and the clicked row id decides which setting changes.
 */
public class OptionPickerDialog extends Dialog implements View.OnClickListener{
	
	/**
	 * Every instance uses the Dialog_Picker style. The context is kept because show casts it to
	 * Activity and the highlight and click code read colors from its resources.
	 */
	public OptionPickerDialog(Context context) {
		super(context, R.style.Dialog_Picker);
		this.context = context;
	}

	/**
	 * Used for the Activity check in show and for color lookups. It is set only in the
	 * constructor.
	 */
	private Context context;
	/**
	 * This layout is inflated in onCreate and also picks the branch in highlightSelection, so
	 * nothing is marked unless it is one of the layouts listed there.
	 */
	private int layoutId;
	private int[] clickIds;

	/**
	 * Call this before the first show, because onCreate reads both fields at that point and Dialog
	 * runs onCreate only once, so later calls do not change a dialog that is already built.
	 * clickIds must not be null, and each id must exist in the layout, because onCreate calls
	 * setOnClickListener on each findViewById result without a null check.
	 */
	public void configure(int layoutId, int[] clickIds) {
		this.layoutId = layoutId;
		this.clickIds = clickIds;
	}

	@Override
	public void show() {
		// The context is cast to Activity, so it must be an Activity or null. With a null context
		// the dialog is shown. With a finishing Activity, super.show is skipped, so the dialog
		// stays hidden and onCreate does not run.
		if (context == null || !((Activity) context).isFinishing()) {
			super.show();
		}
	}
	/**
	 * Empty override, so any title passed here is dropped and never reaches the window.
	 */
	@Override
	public void setTitle(CharSequence title) {
	}
	
	/**
	 * Both key overrides pass events to Dialog unchanged.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode,event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	// Marks the currently stored option of the shown layout as selected
	public void highlightSelection(){
		// Only the label that matches the stored value turns brown. The other labels keep the
		// color from the layout, and this method never resets any of them. It looks up views in
		// the inflated layout, so it must run after setContentView, as onCreate does.
		switch (layoutId) {
		case R.layout.dialog_faction:
			// The faction dialog reads the stored faction. 0 highlights Sunni, 1 highlights Shia, and
			// any other value highlights nothing.
			if (AppSettings.getFaction() == 0) {
				((TextView) findViewById(R.id.tv_sunni)).setTextColor(context.getResources().getColor(R.color.brown));
			} else if (AppSettings.getFaction() == 1) {
				((TextView) findViewById(R.id.tv_shia)).setTextColor(context.getResources().getColor(R.color.brown));
			}			
			break;
		case R.layout.dialog_calculation:
			// A value of 0 highlights tv_jafari, and any other value, such as 1 or 5, highlights
			// tv_karachi.
			if (AppSettings.calculationMethod == 0) {
				((TextView) findViewById(R.id.tv_jafari)).setTextColor(context.getResources().getColor(R.color.brown));
			} else {
				((TextView) findViewById(R.id.tv_karachi)).setTextColor(context.getResources().getColor(R.color.brown));
			}
			break;
		case R.layout.dialog_timeformat:
			// A value of 0 marks the 24-hour label and any other value marks the 12-hour one,
			// which matches the 0 and 1 that onClick stores for ll_24 and ll_12.
			if (AppSettings.timeFormat == 0) {
				((TextView) findViewById(R.id.tv_24)).setTextColor(context.getResources().getColor(R.color.brown));				
			} else {
				((TextView) findViewById(R.id.tv_12)).setTextColor(context.getResources().getColor(R.color.brown));					
			}
			break;
		case R.layout.dialog_daylightsavingtime:
			// The three ifs are separate, but the values are exclusive, so at most one label turns
			// brown. Here 1 means off and 2 means on, the same numbers onClick stores for ll_off
			// and ll_on, and a value outside 0 to 2 highlights nothing.
			if (AppSettings.daylightSavingTime == 0) {
				((TextView) findViewById(R.id.tv_auto)).setTextColor(context.getResources().getColor(R.color.brown));
				
			} if (AppSettings.daylightSavingTime == 1) {
				((TextView) findViewById(R.id.tv_off)).setTextColor(context.getResources().getColor(R.color.brown));
				
			} if (AppSettings.daylightSavingTime == 2) {
				((TextView) findViewById(R.id.tv_on)).setTextColor(context.getResources().getColor(R.color.brown));
				
			}
			break;
		case R.layout.dialog_highlatitudemethod:
			// Values 0 to 3 map in order to none, midnight, one seventh and angle based, and any
			// other value highlights nothing.
			if (AppSettings.highLatitudeAdjustment == 0) {
				((TextView) findViewById(R.id.tv_none)).setTextColor(context.getResources().getColor(R.color.brown));					
			} if (AppSettings.highLatitudeAdjustment == 1) {
				((TextView) findViewById(R.id.tv_midnight)).setTextColor(context.getResources().getColor(R.color.brown));
				
			} if (AppSettings.highLatitudeAdjustment == 2) {
				((TextView) findViewById(R.id.tv_oneseventh)).setTextColor(context.getResources().getColor(R.color.brown));				
			} if (AppSettings.highLatitudeAdjustment == 3) {
				((TextView) findViewById(R.id.tv_anglebased)).setTextColor(context.getResources().getColor(R.color.brown));	
			}	
			break;
		case R.layout.dialog_eidoptions:
			// This setting is a boolean, so exactly one of the two labels turns brown.
			if(AppSettings.calendarEnabled){
				((TextView) findViewById(R.id.tv_calendaron)).setTextColor(context.getResources().getColor(R.color.brown));
			}else{
				((TextView) findViewById(R.id.tv_calendaroff)).setTextColor(context.getResources().getColor(R.color.brown));
			}	
			break;
		case R.layout.dialog_prayeralgorithm:
			// Values 0 to 6 select one of seven labels, in the same order as the values onClick
			// stores. For example, 4 turns tv_egl brown, while 7 or -1 turns none brown.
			if (AppSettings.prayerTimeConventions == 0) {
				((TextView) findViewById(R.id.tv_shafii)).setTextColor(context.getResources().getColor(R.color.brown));
			} if (AppSettings.prayerTimeConventions == 1) {
				((TextView) findViewById(R.id.tv_hanafi)).setTextColor(context.getResources().getColor(R.color.brown));
			} if (AppSettings.prayerTimeConventions == 2) {
				((TextView) findViewById(R.id.tv_abubakr)).setTextColor(context.getResources().getColor(R.color.brown));
			} if (AppSettings.prayerTimeConventions == 3) {
				((TextView) findViewById(R.id.tv_mufida)).setTextColor(context.getResources().getColor(R.color.brown));
			} if (AppSettings.prayerTimeConventions == 4) {
				((TextView) findViewById(R.id.tv_egl)).setTextColor(context.getResources().getColor(R.color.brown));
			} if (AppSettings.prayerTimeConventions == 5) {
				((TextView) findViewById(R.id.tv_karrarudin)).setTextColor(context.getResources().getColor(R.color.brown));
			} if (AppSettings.prayerTimeConventions == 6) {
				((TextView) findViewById(R.id.tv_moosa)).setTextColor(context.getResources().getColor(R.color.brown));
			} break;
		}		
	}
	@Override
	public void onClick(View v) {
		// Each row case saves the value first and then recolors every label in its group: the
		// chosen one brown and the rest dark_red. As a result only one option looks selected, even
		// if the layout started with another one highlighted. The labels are found by id in the
		// current layout, so a row id works only in the layout that also holds its group's labels.
		switch (v.getId()) {
		case R.id.ll_sunni:
			// Faction is written through setFaction, the same store that highlightSelection reads
			// with getFaction.
			AppSettings.setFaction(0);
			((TextView) findViewById(R.id.tv_sunni)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_shia)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		case R.id.ll_shia:
			AppSettings.setFaction(1);
			((TextView) findViewById(R.id.tv_shia)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_sunni)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		case R.id.ll_jafari: {
			// Calculation method uses 0 for jafari and 1 for karachi, which matches the
			// zero-or-else test in highlightSelection.
			AppSettings.setCalculationMethod(0);
			((TextView) findViewById(R.id.tv_jafari)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_karachi)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		}
		case R.id.ll_karachi: {
			AppSettings.setCalculationMethod(1);
			((TextView) findViewById(R.id.tv_karachi)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_jafari)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		}
		case R.id.ll_none: {
			// The four high latitude cases store 0 to 3 and each repaints all four labels, so the
			// previous choice is cleared whichever it was.
			AppSettings.setHighLatitudeAdjustment(0);
			((TextView) findViewById(R.id.tv_none)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_midnight)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_oneseventh)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_anglebased)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		}
		case R.id.ll_midnight: {
			AppSettings.setHighLatitudeAdjustment(1);
			((TextView) findViewById(R.id.tv_none)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_midnight)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_oneseventh)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_anglebased)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		}
		case R.id.ll_oneseventh: {
			AppSettings.setHighLatitudeAdjustment(2);
			((TextView) findViewById(R.id.tv_none)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_midnight)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_oneseventh)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_anglebased)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		}
		case R.id.ll_anglebased: {
			AppSettings.setHighLatitudeAdjustment(3);
			((TextView) findViewById(R.id.tv_none)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_midnight)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_oneseventh)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_anglebased)).setTextColor(context.getResources().getColor(R.color.brown));
			break;
		}
		case R.id.ll_calendaron: {
			// The calendar setting is stored as a boolean instead of a number, so its two cases
			// only flip which label is brown.
			AppSettings.setCalendarEnabled(true);
			((TextView) findViewById(R.id.tv_calendaron)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_calendaroff)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		}
		case R.id.ll_calendaroff: {
			AppSettings.setCalendarEnabled(false);
			((TextView) findViewById(R.id.tv_calendaron)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_calendaroff)).setTextColor(context.getResources().getColor(R.color.brown));
			break;
		}
		// Time format uses 1 for 12-hour and 0 for 24-hour, so the stored value does not follow
		// the order of the rows.
		case R.id.ll_12:
			AppSettings.setTimeFormat(1);
			((TextView) findViewById(R.id.tv_12)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_24)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		case R.id.ll_24:
			AppSettings.setTimeFormat(0);
			((TextView) findViewById(R.id.tv_24)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_12)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		case R.id.ll_auto:
			// Daylight saving uses 0 for auto, 1 for off and 2 for on, so ll_on stores 2 and
			// ll_off stores 1.
			AppSettings.setDaylightSavingTime(0);
			((TextView) findViewById(R.id.tv_auto)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_on)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_off)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		case R.id.ll_on:
			AppSettings.setDaylightSavingTime(2);
			((TextView) findViewById(R.id.tv_on)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_auto)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_off)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		case R.id.ll_off:
			AppSettings.setDaylightSavingTime(1);
			((TextView) findViewById(R.id.tv_off)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_auto)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_on)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		case R.id.ll_shafii: {
			// There are seven conventions, numbered 0 to 6 in the order shafii, hanafi, abubakr,
			// mufida, egl, karrarudin, moosa, and each case repaints all seven labels.
			AppSettings.setPrayerTimeConventions(0);
			((TextView) findViewById(R.id.tv_shafii)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_hanafi)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_abubakr)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_mufida)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_egl)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_karrarudin)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_moosa)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		}
		case R.id.ll_hanafi: {
			AppSettings.setPrayerTimeConventions(1);
			((TextView) findViewById(R.id.tv_shafii)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_hanafi)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_abubakr)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_mufida)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_egl)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_karrarudin)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_moosa)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		}
		case R.id.ll_abubakr: {
			AppSettings.setPrayerTimeConventions(2);
			((TextView) findViewById(R.id.tv_shafii)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_hanafi)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_abubakr)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_mufida)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_egl)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_karrarudin)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_moosa)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		}
		case R.id.ll_mufida: {
			AppSettings.setPrayerTimeConventions(3);
			((TextView) findViewById(R.id.tv_shafii)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_hanafi)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_abubakr)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_mufida)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_egl)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_karrarudin)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_moosa)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		}
		case R.id.ll_egl: {
			AppSettings.setPrayerTimeConventions(4);
			((TextView) findViewById(R.id.tv_shafii)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_hanafi)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_abubakr)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_mufida)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_egl)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_karrarudin)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_moosa)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		}
		case R.id.ll_karrarudin: {
			AppSettings.setPrayerTimeConventions(5);
			((TextView) findViewById(R.id.tv_shafii)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_hanafi)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_abubakr)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_mufida)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_egl)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_karrarudin)).setTextColor(context.getResources().getColor(R.color.brown));
			((TextView) findViewById(R.id.tv_moosa)).setTextColor(context.getResources().getColor(R.color.dark_red));
			break;
		}
		case R.id.ll_moosa: {
			AppSettings.setPrayerTimeConventions(6);
			((TextView) findViewById(R.id.tv_shafii)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_hanafi)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_abubakr)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_mufida)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_egl)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_karrarudin)).setTextColor(context.getResources().getColor(R.color.dark_red));
			((TextView) findViewById(R.id.tv_moosa)).setTextColor(context.getResources().getColor(R.color.brown));
			break;
		}
		// Confirm closes the dialog at once and saves nothing. The delayed dismiss posted below
		// then finds the dialog not showing and does nothing.
		case R.id.tv_confirm: {
			dismiss();
			break;
		}
		}
		// Close the dialog shortly after any choice
		Handler handler = new Handler();
        // Handler() binds to the looper of the calling thread, which here is the UI thread that
        // delivers clicks. The post happens for every id that reaches this method, including ids
        // that match no case. The 200 ms delay keeps the new brown label visible before the dialog
        // closes, and the isShowing check in DismissRunnable makes a second dismiss harmless.
        handler.postDelayed(new DismissRunnable(this), 200);
	}

	/**
	 * This method is final, so subclasses cannot replace the setup. Dialog calls it once, on the
	 * first show. setContentView must come before highlightSelection and the findViewById calls,
	 * because they can only return views from the inflated layout.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		highlightSelection();
		// Every id from configure gets this dialog as its listener, so all rows route into
		// onClick. An id missing from the layout makes findViewById return null, which throws a
		// NullPointerException here.
		for (int i=0;i<clickIds.length;i++){
			findViewById(clickIds[i]).setOnClickListener(this);
		}
		// tv_confirm is registered separately, so it does not need to be in clickIds, but it must
		// be present in every layout the dialog uses.
		findViewById(R.id.tv_confirm).setOnClickListener(this);
	}
}
