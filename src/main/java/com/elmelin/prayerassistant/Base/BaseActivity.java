/*
 * Shared base for the app's screens. On creation it registers the activity with ActivityStack,
 * records the screen size and applies the saved or device language. On resume it reports to
 * MobclickAgent and applies any saved brightness. Each setContentView call looks up the title-bar
 * views by id and rebuilds the overflow popup menu, so the title, button and popup helpers only
 * work after that call. The popup is opened by BaseDropdownClickListener and closed by the next
 * touch through dispatchTouchEvent. After a menu choice it is closed by a delayed message to
 * handler.
 */
package com.elmelin.prayerassistant.Base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.ads.Advertise;
import com.elmelin.prayerassistant.util.ActivityStack;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.SoundKeys;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * Base activity class
 */
public abstract class BaseActivity extends FragmentActivity implements SoundKeys {
    /**
     * The four title-bar view fields are filled by setContentView and stay null if the layout has
     * no view with the matching id.
     */
    protected ImageView backButton;
    protected ImageView searchButton;
    protected ImageView menuButton;
    private TextView titleView;
    /**
     * Null until the first setContentView call, and replaced by a new window on every later call.
     */
    protected PopupWindow popupMenu;
    private AdView adView;
    public BaseActivity selfActivity;
    protected int screenWidth;
    public int screenHeight;
    protected ActivityStack activityTracker;
    public final int minValue = 0;
    public final int maxValue = 100;

    /**
     * Message 0 sent to this handler closes the popup menu through dismissPopup.
     */
    protected Handler handler = new BaseActivityHandler(this);
    private View.OnClickListener menuClickListener = new BaseMenuClickListener(this);

    /**
     * Inflates the menu layout with the application context. The window width comes from the
     * pop_menu_width dimension and the height wraps its content. All five items share one
     * listener.
     */
    private void initPopupMenu() {
        View menuView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.menu_more, null);
        popupMenu = new PopupWindow(menuView, (int) getResources().getDimension(R.dimen.pop_menu_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        menuView.findViewById(R.id.menu_share).setOnClickListener(menuClickListener);
        menuView.findViewById(R.id.menu_settings).setOnClickListener(menuClickListener);
        menuView.findViewById(R.id.menu_about).setOnClickListener(menuClickListener);
        menuView.findViewById(R.id.menu_feedback).setOnClickListener(menuClickListener);
        menuView.findViewById(R.id.menu_allah_names).setOnClickListener(menuClickListener);

        popupMenu.setAnimationStyle(R.style.DropdownStyle);
        popupMenu.setBackgroundDrawable(new BitmapDrawable());
        // Not focusable, so touches outside the popup still reach the activity, where
        // dispatchTouchEvent closes it.
        popupMenu.setFocusable(false);

        Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        menuView.startAnimation(animation);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    /**
     * Package-private so BaseActivityHandler can close the menu. Does nothing before the popup
     * exists.
     */
    void dismissPopup() {
        if (null != popupMenu) {
            popupMenu.dismiss();
        }
    }

    /**
     * Keeps lang only if it equals an entry of the pref_key_languages array and otherwise falls
     * back to "en". For example, a code absent from that array becomes "en".
     */
    protected void setLocale(String lang) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();

        String[] languages = getResources().getStringArray(R.array.pref_key_languages);
        String language = "";
        for (int index = 0; index < languages.length; ++index) {
            if (lang.equals(languages[index])) {
                language = lang;
            }
        }

        if (TextUtils.isEmpty(language)) {
            language = "en";
        }
        // The language is saved before SystemUtils.getLocale() is called. The configuration then
        // takes whatever locale that call returns.
        AppSettings.setSystemLanguage(language);

        config.locale = SystemUtils.getLocale();
        resources.updateConfiguration(config, dm);
    }

    public void bindBackButton() {
        if (null != backButton) {
            backButton.setOnClickListener(new BaseBackClickListener(this));
        }
    }

    /**
     * Makes the back button visible with the search icon, so that a click opens
     * QuranSearchActivity. This replaces any listener set by bindBackButton.
     */
    public void showBackButton() {
        if(null != backButton) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setImageResource(R.drawable.ic_action_search);
            backButton.setOnClickListener(new BaseSearchClickListener(this));
        }
    }

    /**
     * Makes the search button visible with the dropdown icon, so that a click toggles the popup
     * menu anchored below it.
     */
    public void showSearchButton() {
        if(null != searchButton) {
            searchButton.setVisibility(View.VISIBLE);
            searchButton.setImageResource(R.drawable.ic_dropdown);
            searchButton.setOnClickListener(new BaseDropdownClickListener(this));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is open, a touch anywhere only closes it. The touch is consumed, so no
        // view underneath receives it.
        if (null != popupMenu && popupMenu.isShowing()) {
            popupMenu.dismiss();
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Getting the button also makes it visible.
     */
    public ImageView getSearchButton() {
        if (null != searchButton) {
            searchButton.setVisibility(View.VISIBLE);
        }
        return searchButton;
    }

    /**
     * show the banner advertisement
     */
    public void loadBannerAd() {
        // Requires a view with id adView in the current layout, so it must run after
        // setContentView.
        this.adView = (AdView) findViewById(R.id.adView);

        Advertise advertise = Advertise.getInstance(this);
        advertise.showBanner(adView);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selfActivity = this;

        this.activityTracker = ActivityStack.getInstance();
        this.activityTracker.pushActivity(this);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;     // width in pixels
        screenHeight = metric.heightPixels;   // height in pixels

        String language = AppSettings.getSystemLanguage();
        // With no saved language, the device's default language code is passed on. setLocale still
        // maps any code outside the supported list to "en".
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        this.setLocale(language);
    }

    @Override
    protected void onDestroy() {
        this.activityTracker.finishActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.activityTracker = ActivityStack.getInstance();
        this.activityTracker.pushActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this.selfActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计时长
        MobclickAgent.onResume(this.selfActivity);

        // -1 means no brightness is saved, and the system setting is left alone. Any other value
        // is reapplied on every resume.
        int brightness = AppSettings.getAppBrightness();
        if (brightness != -1) {
            SystemUtils.setScreenBrightness(this, brightness);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        // Both setContentView overrides look up the same four ids and rebuild the popup. A layout
        // must use those ids to get the shared title bar.
        super.setContentView(layoutResID);

        backButton = (ImageView) findViewById(R.id.button_back);
        titleView = (TextView)findViewById(R.id.textTitle);
        searchButton = (ImageView) findViewById(R.id.button_search);
        menuButton = (ImageView) findViewById(R.id.button_menu);

        this.initPopupMenu();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        backButton = (ImageView) findViewById(R.id.button_back);
        titleView = (TextView)findViewById(R.id.textTitle);
        searchButton = (ImageView) findViewById(R.id.button_search);
        menuButton = (ImageView) findViewById(R.id.button_menu);
        this.initPopupMenu();
    }

    @Override
    public void setTitle(int titleId) {
        // Only the custom title view is changed. Nothing happens if the layout has no textTitle
        // view.
        if(null != titleView) {
            titleView.setText(titleId);
        }
    }
}
