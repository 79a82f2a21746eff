/*
 * Main settings screen. initViews reads AppSettings once to set the auto-mode toggle, the
 * silent-mode switch, and the time format and language labels, then makes this activity the click
 * listener for each row. onClick either opens a bottom-docked OptionPickerDialog with its own
 * dismiss listener or starts the adjust, language or calculation method screen.
 * AutoModeToggleListener uses this activity's showAnimation, hideAnimation and getConventionLabel,
 * and HideAnimationListener hides the special section once its fade ends. onActivityResult saves a
 * newly picked reader and restarts playback if audio is playing.
 */
package com.elmelin.prayerassistant.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.mediaplay.SendAction;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.SoundKeys;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.elmelin.prayerassistant.view.ToggleButton;
import com.umeng.analytics.MobclickAgent;

public class SettingsActivity extends BaseActivity implements View.OnClickListener,
        SoundKeys {

    private final String pageName = "软件设置页";
    /**
     * onActivityResult acts only on results that carry this request code, 1000.
     */
    private final int requestCode = 1000;
    /**
     * Package-private so AutoModeToggleListener can start them. Both stay null until initViews
     * loads them.
     */
    Animation showAnimation;
    Animation hideAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        setTitle(R.string.setting);
        bindBackButton();
        initViews();
    }

    /**
     * Reads the stored convention number through AppSettings.loadPrayerTimeConventions on every
     * call, so the label follows the latest saved value. Numbers 0 to 6 each have their own
     * string; anything else falls back to the calcultion_mwl label, the same one 3 gets.
     */
    final String getConventionLabel() {
        switch (AppSettings.loadPrayerTimeConventions(this)) {
            case 0:
                return this.getResources().getString(R.string.calcultion_wml);
            case 1:
                return this.getResources().getString(R.string.calcultion_iums);
            case 2:
                return this.getResources().getString(R.string.calcultion_isna);
            case 3:
                return this.getResources().getString(R.string.calcultion_mwl);
            case 4:
                return this.getResources().getString(R.string.convention_makkah);
            case 5:
                return this.getResources().getString(R.string.calcultion_egas);
            case 6:
                return this.getResources().getString(R.string.convention_tehran);
        }
        return this.getResources().getString(R.string.calcultion_mwl);
    }

    private void initViews() {
        // The reminder and adjust rows share onClick, which tells them apart by view id.
        findViewById(R.id.reminder_picker).setOnClickListener(this);
        findViewById(R.id.reminder_adjust_picker).setOnClickListener(this);

        final LinearLayout specialLayout = (LinearLayout) findViewById(R.id.special_part);
        ToggleButton alterModePicker = (ToggleButton) findViewById(R.id.switcher_auto_mode);
        final TextView alterText = (TextView) findViewById(R.id.switcher_auto_text);

        // Auto switch 0: toggle off and not clickable, with the detail text. 1: toggle on, with
        // the method label, and the special section GONE. Any other value (AutoModeToggleListener
        // writes 2): toggle off, section visible, text left as in the layout.
        if (AppSettings.loadAutoSwitch(this) == 0) {
            // With auto switch 0 the toggle is also made unclickable, so auto mode cannot be
            // switched on from this screen.
            alterModePicker.setOff();
            alterModePicker.setClickable(false);
            alterText.setText(this.getResources().getString(R.string.setting_alter_detail));
            alterText.setVisibility(View.VISIBLE);
            specialLayout.setVisibility(View.VISIBLE);
        } else if (AppSettings.loadAutoSwitch(this) == 1) {
            alterModePicker.setOn();
            alterText.setText(getConventionLabel());
            alterText.setVisibility(View.VISIBLE);
            specialLayout.setVisibility(View.GONE);
        } else {
            alterModePicker.setOff();
            specialLayout.setVisibility(View.VISIBLE);
        }
        // The callback is attached after the toggle state is set, so the setOn or setOff calls
        // above run before it exists.
        alterModePicker.setOnCheckedCallback(new AutoModeToggleListener(this, specialLayout, alterText));
        // AutoModeToggleListener reads these fields only when the toggle fires, so loading them
        // after setOnCheckedCallback still has them ready.
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        // Only hideAnimation has a listener: when the fade-out ends, HideAnimationListener sets
        // specialLayout to GONE. For the fade-in, AutoModeToggleListener makes the layout visible
        // itself.
        hideAnimation.setAnimationListener(new HideAnimationListener(this, specialLayout));

        // Each of these rows routes to onClick. calc_method_container opens a separate screen, and
        // the other rows here open dialogs.
        findViewById(R.id.creeddisplay_picker).setOnClickListener(this);
        findViewById(R.id.calc_method_container).setOnClickListener(this);
        findViewById(R.id.calculation_picker).setOnClickListener(this);
        findViewById(R.id.highlatitude_picker).setOnClickListener(this);
        findViewById(R.id.daylightsaving_picker).setOnClickListener(this);
        findViewById(R.id.calendar_picker).setOnClickListener(this);
        findViewById(R.id.prayername_picker).setOnClickListener(this);
        findViewById(R.id.label_setting_country).setOnClickListener(this);
        findViewById(R.id.timeformat_picker).setOnClickListener(this);


        // The label is filled once here. timeFormat 0 shows time_format_type1 and any other value
        // shows time_format_type2.
        if (AppSettings.timeFormat == 0) {
            ((TextView) findViewById(R.id.tvTextTimeFormat)).setText(this.getResources().getString(R.string.time_format_type1));
        } else {
            ((TextView) findViewById(R.id.tvTextTimeFormat)).setText(this.getResources().getString(R.string.time_format_type2));
        }

        final ToggleButton silentModeSwitch = (ToggleButton) findViewById(R.id.silent_mode_switch);
        // Silent mode is stored inverted: 0 shows the switch on and 1 shows it off.
        // SilentModeToggleListener writes the same mapping.
        if (AppSettings.silentMode == 0) {
            silentModeSwitch.setOn();
        } else {
            silentModeSwitch.setOff();
        }

        silentModeSwitch.setOnCheckedCallback(new SilentModeToggleListener(this));
        // The container opens SelectLanguageActivity, and the reader_picker text inside it shows
        // the current language name.
        findViewById(R.id.reader_picker_container).setOnClickListener(this);
        ((TextView) findViewById(R.id.reader_picker)).setText(getCurrentLanguageName());

    }

    /**
     * Looks up the stored system language in the languages array and returns the name at the same
     * index in language_names; for example, a match at index 2 returns language_names[2]. With no
     * match, the first name is returned.
     */
    public String getCurrentLanguageName() {
        String[] languageCodes = getResources().getStringArray(
                R.array.languages);
        String[] languageNames = getResources().getStringArray(
                R.array.language_names);
        for (int i = 0; i < languageCodes.length; i++) {
            if (AppSettings.getSystemLanguage().equals(languageCodes[i])) {
                return languageNames[i];
            }
        }
        return languageNames[0];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The requestCode parameter shadows the field, so the field is reached through this.
        if (requestCode == this.requestCode) {
            // Only an OK result with data is handled; a cancel or a missing intent leaves the
            // reader as it is.
            if (resultCode == RESULT_OK && data != null) {
                String readerCode = data.getStringExtra("reader");
                if (readerCode != null
                        && !readerCode.equals(AppSettings.getCurrentReader())) {
                    AppSettings.setCurrentReader(readerCode);
                    // isMediaServiceBound is checked first, so the short-circuit && asks the
                    // application's localService isPlaying only when the service is bound.
                    if (SystemUtils.isMediaServiceBound()
                            && MuslinApplication.getInstance().localService.isPlaying()) {
                        // Both commands are sent only while something is playing, PAUSE before
                        // PLAYNEW. If nothing plays, the new reader is stored and no command is
                        // sent.
                        SendAction.send(SendAction.ServiceControl.PAUSE);
                        SendAction.send(SendAction.ServiceControl.PLAYNEW);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One dialog variable serves every dialog case. Each case builds a new OptionPickerDialog,
        // attaches its dismiss listener, and passes configure a layout plus the ids of that
        // layout's option views. It then docks the window at the bottom with the ReaderDialogAnim
        // style and shows it.
        final OptionPickerDialog dialog;
        Window dialogWindow;
        switch (v.getId()) {
            case R.id.label_setting_country:
                dialog = new OptionPickerDialog(this);
                // The country choices are china, india and others, and dismissing hands off to
                // DismissChangeCountryListener.
                dialog.setOnDismissListener(new DismissChangeCountryListener(this));
                dialog.configure(R.layout.setting_country_picker_layout,
                        new int[]{R.id.china, R.id.india, R.id.others});
                dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.ReaderDialogAnim);
                dialog.show();
                break;
            case R.id.reminder_picker:
                dialog = new OptionPickerDialog(this);
                dialog.setOnDismissListener(new ReminderPickerDismissListener(this));
                dialog.configure(R.layout.settings_alert_picker_layout,
                        new int[]{R.id.open_alert, R.id.close_alert});

                // Only the reminder dialog is set not to close on a touch outside it; no other
                // case here calls setCanceledOnTouchOutside.
                dialog.setCanceledOnTouchOutside(false);
                dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.ReaderDialogAnim);
                dialog.show();
                break;
            case R.id.creeddisplay_picker:
                dialog = new OptionPickerDialog(this);
                dialog.setOnDismissListener(new CreedPickerDismissListener(this));
                dialog.configure(R.layout.settings_creed_picker_layout,
                        new int[]{R.id.open_creed, R.id.close_creed});

                dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.ReaderDialogAnim);
                dialog.show();
                break;
            case R.id.timeformat_picker:
                dialog = new OptionPickerDialog(this);
                // The time format dialog gets its own DismissRefreshLabelListener.
                dialog.setOnDismissListener(new DismissRefreshLabelListener(this));
                dialog.configure(R.layout.dialog_timeformat,
                        new int[]{R.id.ll_12, R.id.ll_24});

                dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.ReaderDialogAnim);
                dialog.show();
                break;

            case R.id.prayername_picker:
                dialog = new OptionPickerDialog(this);
                dialog.setOnDismissListener(new PrayerNamePickerDismissListener(this));
                dialog.configure(R.layout.settings_prayername_picker_layout,
                        new int[]{R.id.open_prayername, R.id.close_prayername, R.id.prayername_widget,
                                R.id.prayername_without_english});

                dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.ReaderDialogAnim);
                dialog.show();
                break;
            case R.id.calculation_picker:
                dialog = new OptionPickerDialog(this);
                // The calculation, high latitude, daylight saving and calendar dialogs each get a
                // new SettingsDismissRefreshListener.
                dialog.setOnDismissListener(new SettingsDismissRefreshListener(this));
                dialog.configure(R.layout.dialog_calculation,
                        new int[]{R.id.ll_jafari, R.id.ll_karachi});

                dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.ReaderDialogAnim);
                dialog.show();
                break;
            case R.id.highlatitude_picker:
                dialog = new OptionPickerDialog(this);
                dialog.setOnDismissListener(new SettingsDismissRefreshListener(this));
                dialog.configure(R.layout.dialog_highlatitudemethod,
                        new int[]{R.id.ll_none, R.id.ll_midnight, R.id.ll_oneseventh,
                                R.id.ll_anglebased});

                dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.ReaderDialogAnim);
                dialog.show();
                break;
            case R.id.daylightsaving_picker:
                dialog = new OptionPickerDialog(this);
                dialog.setOnDismissListener(new SettingsDismissRefreshListener(this));
                dialog.configure(R.layout.dialog_daylightsavingtime,
                        new int[]{R.id.ll_auto, R.id.ll_on, R.id.ll_off});

                dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.ReaderDialogAnim);
                dialog.show();
                break;
            case R.id.calendar_picker:
                dialog = new OptionPickerDialog(this);
                dialog.setOnDismissListener(new SettingsDismissRefreshListener(this));
                dialog.configure(R.layout.dialog_eidoptions,
                        new int[]{R.id.ll_calendaron, R.id.ll_calendaroff});

                dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.ReaderDialogAnim);
                dialog.show();
                break;
            case R.id.reminder_adjust_picker:
                // These three rows open separate screens with startActivity, so no result comes
                // back to onActivityResult from them.
                startActivity(new Intent(selfActivity, SettingAdjustActivity.class));
                break;
            case R.id.reader_picker_container:
                startActivity(new Intent(selfActivity, SelectLanguageActivity.class));
                break;
            case R.id.calc_method_container:
                startActivity(new Intent(selfActivity, CalculationMethodActivity.class));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }
}
