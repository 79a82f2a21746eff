/*
 * Screen for per-prayer time offsets. A list shows each prayer's stored offset. A bottom panel
 * holds a five-item number wheel with cancel and OK, and it slides over a touch overlay whose
 * alpha fades. The panel is parked below the screen until slidePanel moves it, and onKeyUp reads
 * its top margin to decide whether back closes the panel or the screen.
 */
package com.elmelin.prayerassistant.setting;

import android.animation.ValueAnimator;
import android.os.Build;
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
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.SoundKeys;
import com.elmelin.prayerassistant.view.MyTouchFrameLayout;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;

public class SettingAdjustActivity extends BaseActivity implements SoundKeys {

    private final String pageName = "提醒声音设置页";
    /**
     * Package-private so that the listener objects built in onCreate, each given this activity,
     * can reach it along with panelLayout, wheel, selectedRow and touchLayout.
     */
    WheelOffsetAdapter offsetAdapter = null;
    LinearLayout panelLayout = null;
    private View backgroundView = null;
    private TextView cancelText = null, confirmText = null;
    AbstractWheel wheel = null;
    private NumberWheelAdapter wheelAdapter = null;
    int selectedRow;
    MyTouchFrameLayout touchLayout = null;

    final void animateAlpha(View target, float value, int duration) {
        // Build.VERSION.SDK is the API level as a string. From Honeycomb (API 11) on, a
        // decelerating ValueAnimator produces values that AnimatorAlphaUpdateListener applies to
        // the view. Older versions run an AlphaAnimation and give the end value to
        // ViewFadeEndListener.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
            // The start alpha is read from the view through ViewHelper, so a fade begun partway
            // carries on from where the last one left the view.
            ValueAnimator animator = ValueAnimator.ofFloat(ViewHelper.getAlpha(target), value);
            animator.setDuration(duration);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
            animator.addUpdateListener(new AnimatorAlphaUpdateListener(this, target));
        } else {
            AlphaAnimation animation = new AlphaAnimation(ViewHelper.getAlpha(target), value);
            animation.setDuration(duration);
            target.startAnimation(animation);
            animation.setAnimationListener(new ViewFadeEndListener(this, target, value));
        }
    }

    /**
     * hide == false plays push_bottom_in and hide == true plays push_bottom_out. onKeyUp passes
     * true to take the panel away.
     */
    final void slidePanel(View target, boolean hide) {
        // getLayoutParams returns the view's own params object, and that object is handed to the
        // slide listener. onKeyUp reads topMargin from the same object.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) target.getLayoutParams();
        if (!hide) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
            animation.setAnimationListener(new PanelSlideInAnimationListener(this, param, target));
            target.startAnimation(animation);
        } else {
            Animation closeAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
            closeAnimation.setAnimationListener(new PanelSlideOutAnimationListener(this, param, target));
            target.startAnimation(closeAnimation);
        }
    }

    // 60 stands for no offset
    public int getOffsetForIndex(int index) {
        // Indexes 0 to 5 follow the row order of WheelOffsetAdapter: fajr, sunrise, dhuhr, asr,
        // maghrib, isha. A stored 65 shows as 5 in the list and 55 as -5. An index outside 0 to 5
        // gets 60.
        switch (index) {
            case 0:
                return AppSettings.fajrTime;
            case 1:
                return AppSettings.sunriseTime;
            case 2:
                return AppSettings.dhuhrTime;
            case 3:
                return AppSettings.asrTime;
            case 4:
                return AppSettings.maghribTime;
            case 5:
                return AppSettings.ishaaTime;
        }
        return 60;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_adjust);
        setTitle(R.string.reader_alert_ring);

        bindBackButton();
        touchLayout = (MyTouchFrameLayout) findViewById(R.id.setting_adjust_touchframe);
        touchLayout.setTouchListener(new SettingAdjustClickListener(this));
        // The touch overlay starts fully transparent, and onKeyUp fades it back to 0 when it
        // closes the panel.
        ViewHelper.setAlpha(touchLayout, 0f);

        panelLayout = (LinearLayout) findViewById(R.id.reader_panel);
        // The panel starts invisible and parked below the screen, with its top margin equal to
        // screenHeight. onKeyUp treats any other top margin as the panel being shown.
        panelLayout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) panelLayout.getLayoutParams();
        param.setMargins(0, screenHeight, 0, 0);
        panelLayout.setLayoutParams(param);

        backgroundView = findViewById(R.id.reader_emptyview);
        backgroundView.setOnClickListener(new SettingAdjustEmptyClickListener(this));
        cancelText = (TextView) findViewById(R.id.reader_panel_cancel);
        cancelText.setOnClickListener(new PanelCancelClickListener(this));
        confirmText = (TextView) findViewById(R.id.reader_panel_ok);
        confirmText.setOnClickListener(new SettingSaveClickListener(this));

        wheelAdapter = new NumberWheelAdapter(this);
        wheel = (AbstractWheel) findViewById(R.id.wheel);
        // Five wheel rows are visible at once. NumberWheelAdapter supplies the rows and
        // WheelScrollListener receives scroll events.
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(wheelAdapter);
        wheel.addScrollingListener(new WheelScrollListener(this));

        ListView listView = (ListView) findViewById(R.id.setting_adjust_list);
        // Row clicks go to WheelItemSelectListener. The adapter reads offsets from AppSettings
        // each time a row is drawn.
        offsetAdapter = new WheelOffsetAdapter(this);
        listView.setAdapter(offsetAdapter);
        listView.setOnItemClickListener(new WheelItemSelectListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key downs pass straight to the base class; back is handled on key up instead.
        return super.onKeyDown(keyCode, event);
    }

    // Back closes the panel first when it is shown
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (((RelativeLayout.LayoutParams) panelLayout.getLayoutParams()).topMargin != screenHeight) {
                    slidePanel(panelLayout, true);
                    // Slides the panel down and fades the overlay out over 500 ms together.
                    // Returning true consumes back, so the screen stays open.
                    animateAlpha(touchLayout, 0, 500);
                    result = true;
                } else {
                    // With the panel parked, back finishes the screen. The return value then comes
                    // from super.onKeyDown with the same key and event.
                    finish();
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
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
