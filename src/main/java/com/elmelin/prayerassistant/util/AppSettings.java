/*
 * Holds the app's settings as static state backed by two stores: a SharedPreferences file written
 * with commit, for location, language, Quran reading position and similar values, and
 * PreferenceStore, for prayer time values and calculation options. The prayer and option fields
 * act as an in-memory cache. Each load method reads its key from PreferenceStore into the matching
 * field and returns it, and each set method writes the key and then the field, so store and field
 * agree after either call. loadAllSettings fills most of the cache at once. Other helpers measure
 * the screen and status bar and read the distribution channel from manifest metadata.
 */
package com.elmelin.prayerassistant.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.elmelin.prayerassistant.Entity.UserInfo;
import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.TimeZone;

public class AppSettings {

	/**
	 * Key names inside the USER_INFO preferences; renaming one leaves values already saved under
	 * the old name unread.
	 */
	private static String userInfoPrefName = "USER_INFO";
	private static String currentUrlKey = "CURRENT_URL";
	private static String currentUrlDateKey = "CURRENT_URL_DATE";
	private static String firstStartKey = "FIRST_START";
	/**
	 * Initialised when the class loads, so MuslinApplication.getAppContext() must already return a
	 * context before AppSettings is first touched.
	 */
	public static SharedPreferences prefs = MuslinApplication.getAppContext().getSharedPreferences(userInfoPrefName, Context.MODE_PRIVATE);
	private static String currentLanguageKey = "CURRENT_LANGUAGE";
	private static String systemLanguageKey = "SYSTEM_LANGUAGE";
	private static String currentCountryIconKey = "CURRENT_COUNTRY_ICON";
	private static String currentReaderKey = "CURRENT_READER";
	private static String currentSuraKey = "CURRENT_SURA";
	private static String currentPositionKey = "CURRENT_POSITION";
	private static String currentLogoKey = "CURRENT_LOGO";
	private static String quranFontSizeKey = "QURAN_FONTSIZE";
	/**
	 * These four screen fields are filled by initScreenMetrics and stay 0 until it runs.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static int statusBarHeight = 0;
	public static float density;

	public static int timeCache = 0;
	//Prayer Time
	public static int fajrTime =  0;
	/**
	 * Like fajrTime, each prayer field stays 0 until its load or set method runs; the load methods
	 * default to 60 when nothing is stored.
	 */
	public static int sunriseTime = 0;
	public static int dhuhrTime =  0;
	public static int asrTime = 0;
	public static int maghribTime =0;
	public static int ishaaTime = 0;
	//Settings
	public static int calculationMethod =  0;
	/**
	 * Each option stays 0 until loaded or set. When the key is absent, loading gives conventions
	 * 3, high latitude adjustment 3, silent mode 1 and 0 for the rest.
	 */
	public static int prayerTimeConventions =  0;
	public static int highLatitudeAdjustment =0;
	public static int daylightSavingTime =  0;
	public static int timeFormat =0;
	public static int silentMode =  0;
	public static int autoSwitch =  0;

	/**
	 * Stays false until loadFloatWindowSwitch runs. calendarEnabled below starts true and changes
	 * through setCalendarEnabled and loadAllSettings.
	 */
	public static boolean floatWindowEnabled = false;
	public static boolean calendarEnabled = true;

	/**
	 * Reads the Fajr value (60 when absent) and caches it in fajrTime; the other load methods
	 * follow the same pattern with their own keys and defaults.
	 */
	public static int loadFajrTime(Context context){
		fajrTime = PreferenceStore.getInstance(context).getInt("FajrTime", 60);
		return fajrTime;
	}

	/**
	 * Reads the UMENG_CHANNEL entry from the manifest metadata. If the lookup throws, including
	 * when there is no metadata bundle, the literal default is kept; if the bundle lacks the key,
	 * Bundle.getString yields null and null is returned.
	 */
	public static String getUmengChannel(){
		String channelId = "IRAN_OL";
		try{
			ApplicationInfo appInfo = MuslinApplication.getInstance().getPackageManager().getApplicationInfo(MuslinApplication.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
			String msg=appInfo.metaData.getString("UMENG_CHANNEL");
			 channelId = msg;
		}catch(Exception e){
			e.printStackTrace();
		}
		return channelId;
	}
	public static UserInfo userInfo = new UserInfo();


	/**
	 * Like the other prefs setters, commit writes to disk synchronously on the calling thread.
	 */
	public static void setFaction(int position){
		prefs.edit().putInt("faction", position).commit();
	}
	// 1 until a faction is stored, the value the city picker stores.
	public static int getFaction(){
		return prefs.getInt("faction", 1);
	}
	/**
	 * Takes an Activity because the display and the status bar height both come from its window;
	 * run it before reading screenWidth, screenHeight, density or statusBarHeight.
	 */
	public static void initScreenMetrics(Activity context) {

		DisplayMetrics metrics = new DisplayMetrics();
		Display display = context.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		AppSettings.screenWidth = metrics.widthPixels;
		AppSettings.screenHeight = metrics.heightPixels;
		AppSettings.density = metrics.density;
		statusBarHeight = getStatusBarHeight(context);

		// On API 14 up to but not including 17, the height is replaced by the hidden getRawHeight
		// through reflection. If that call throws, the DisplayMetrics height stays; if it returns
		// 0, the check below restores the DisplayMetrics height.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) { //4.0以上 4.2以下
			try {
				Method method = display.getClass().getMethod("getRawHeight");
				screenHeight = (Integer) method.invoke(display);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(screenHeight == 0)
			screenHeight = metrics.heightPixels;
	}


	public static void setCurrentUrl(String url) {
		prefs.edit().putString(currentUrlKey, url).commit();
	}


	public static void setNoAutoLocation(boolean noAutoLocation) {
		prefs.edit().putBoolean("noautolocation", noAutoLocation).commit();
	}



	/**
	 * Uses the top of the window's visible display frame. When that is 0, it reads the system's
	 * internal status_bar_height dimension through reflection and converts it to pixels. A
	 * reflection failure is printed and 0 is returned.
	 */
	public static int getStatusBarHeight(Activity context) {
		Rect frame = new Rect();
		context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		if(statusBarHeight == 0) {
			// 通过反射读取系统内部的状态栏高度资源
			Class<?> dimenClass;
			try {
				dimenClass = Class.forName("com.android.internal.R$dimen");
				Object dimens = dimenClass.newInstance();
				Field field = dimenClass.getField("status_bar_height");
				int resId = Integer.parseInt(field.get(dimens).toString());
				statusBarHeight = context.getResources().getDimensionPixelSize(resId);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	public static int loadSunriseTime(Context context){
		sunriseTime = PreferenceStore.getInstance(context).getInt("SunriseTime", 60);
		return sunriseTime;
	}

	/**
	 * Uses the stored timezone id when one is set, and TimeZone.getTimeZone returns GMT for an id
	 * it does not recognise; with no stored id, the device default is used.
	 */
	public static TimeZone getTimeZone() {
		if(!TextUtils.isEmpty(getTimeZoneId()))
			return TimeZone.getTimeZone(getTimeZoneId());
		return TimeZone.getDefault();
	}

	public static void setCurrentSura(int position) {
		prefs.edit().putInt(currentSuraKey, position).commit();
	}

	public static void setCurrentUrlDate(String urlDate) {
		prefs.edit().putString(currentUrlDateKey, urlDate).commit();
	}
	/**
	 * Stored under the key "Calender", the same key loadAllSettings reads.
	 */
	public static void setCalendarEnabled(boolean enable) {
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).putBoolean("Calender", enable);
		calendarEnabled = enable;
	}
	public static int loadDhuhrTime(Context context){
		dhuhrTime = PreferenceStore.getInstance(context).getInt("DhuhrTime", 60);
		return dhuhrTime;
	}

	public static String getCurrentUrl() {
		return prefs.getString(currentUrlKey, "");
	}

	public static void setCurrentPosition(int position) {
		prefs.edit().putInt(currentPositionKey, position).commit();
	}

	public static void setLatitude(String latitude) {
		prefs.edit().putString("lat", latitude).commit();
	}

	public static int loadAsrTime(Context context){
		asrTime = PreferenceStore.getInstance(context).getInt("AsrTime", 60);
		return asrTime;
	}
	
	public static String getCurrentUrlDate() {
		return prefs.getString(currentUrlDateKey, "");
	}

	public static void setQuranFontSize(int size){
		prefs.edit().putInt(quranFontSizeKey, size).commit();
	}

	public static void setLongitude(String longitude) {
		prefs.edit().putString("lng", longitude).commit();
	}

	/**
	 * Latitude is kept as a string and parsed on each read: 0.0 when unset, and a stored value
	 * that is not a number makes parseDouble throw NumberFormatException.
	 */
	public static double getLatitude() {
		return Double.parseDouble(prefs.getString("lat", "0.0"));
	}

	public static int loadMaghribTime(Context context){
		maghribTime = PreferenceStore.getInstance(context).getInt("MaghribTime", 60);
		return maghribTime;
	}

	/**
	 * Writes PreferenceStore first, then the cache field; the parameter shadows the field, hence
	 * the class-qualified assignment. The other prayer and option setters do the same.
	 */
	public static void setFajrTime(int fajrTime){
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).putInt("FajrTime", fajrTime);
		AppSettings.fajrTime = fajrTime;
	}

	public static void setCityName(String cityName) {
		prefs.edit().putString("cityname", cityName).commit();
	}

	/**
	 * Same parsing and 0.0 default as getLatitude.
	 */
	public static double getLongitude() {
		return Double.parseDouble(prefs.getString("lng", "0.0"));
	}
	public static int loadIshaaTime(Context context){
		ishaaTime = PreferenceStore.getInstance(context).getInt("IshaaTime", 60);
		return ishaaTime;
	}
	public static void setSunriseTime(int sunriseTime){
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).putInt("SunriseTime", sunriseTime);
		AppSettings.sunriseTime = sunriseTime;
	}

	public static void setCountryName(String countryName) {
		prefs.edit().putString("countryname", countryName).commit();
	}

	public static int loadCalculationMethod(Context context){
		calculationMethod = PreferenceStore.getInstance(context).getInt("CalculationjuristicMethod", 0);
		return calculationMethod;
	}

	public static String getCityName() {
		return prefs.getString("cityname", "");
	}
	public static void setDhuhrTime(int dhuhrTime){
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).putInt("DhuhrTime", dhuhrTime);
		AppSettings.dhuhrTime = dhuhrTime;
	}

	public static void setTimeZoneId(String timezoneid) {
		prefs.edit().putString("timezone", timezoneid).commit();
	}

	public static int getFixedMode(){
		int ret = 1;
		return ret;
	}
	public static int loadPrayerTimeConventions(Context context){
		prayerTimeConventions = PreferenceStore.getInstance(context).getInt("PrayerTimeConventions", 3);
		return prayerTimeConventions;
	}
	public static void setAsrTime(int asrTime){
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).putInt("AsrTime", asrTime);
		AppSettings.asrTime = asrTime;
	}

	public static void setCurrentLanguage(String language) {
		prefs.edit().putString(currentLanguageKey, language).commit();
	}
	public static int loadHighLatitudeAdjustment(Context context){
		highLatitudeAdjustment = PreferenceStore.getInstance(context).getInt("HighLatitudeAdjustment", 3);
		return highLatitudeAdjustment;
	}

	public static String getCountryName() {
		return prefs.getString("countryname", "");
	}
	public static void setMaghribTime(int maghribTime){
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).putInt("MaghribTime", maghribTime);
		AppSettings.maghribTime = maghribTime;
	}

	public static void setSystemLanguage(String langKey){
		prefs.edit().putString(systemLanguageKey, langKey).commit();
	}
	public static int loadDaylightSavingTime(Context context){
		daylightSavingTime = PreferenceStore.getInstance(context).getInt("DaylightSavingTime", 0);
		return daylightSavingTime;
	}

	public static String getTimeZoneId() {
		return prefs.getString("timezone", "");
	}
	public static void setIshaaTime(int ishaaTime){
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).putInt("IshaaTime", ishaaTime);
		AppSettings.ishaaTime = ishaaTime;
	}
	public static void setCurrentCountryIcon(String countryIcon) {
		prefs.edit().putString(currentCountryIconKey, countryIcon).commit();
	}
	public static int loadTimeFormat(Context context){
		timeFormat = PreferenceStore.getInstance(context).getInt("TimeFormat", 0);
		return timeFormat;
	}
	public static String getCurrentLanguage() {
		return prefs.getString(currentLanguageKey, "");
	}
	public static void setCalculationMethod(int method){
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).putInt("CalculationjuristicMethod", method);
		AppSettings.calculationMethod = method;
	}
	public static void setCurrentReader(String currentReader) {
		prefs.edit().putString(currentReaderKey, currentReader).commit();
	}

	/**
	 * Reads key "SlientMode", the key setSilentMode writes; the two must change together.
	 */
	public static int loadSilentMode(Context context){
		silentMode = PreferenceStore.getInstance(context).getInt("SlientMode", 1);
		return silentMode;
	}
	public static String getSystemLanguage() {

		return prefs.getString(systemLanguageKey, "");
	}
	public static void setPrayerTimeConventions(int conventions){
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).putInt("PrayerTimeConventions", conventions);
		AppSettings.prayerTimeConventions = conventions;
	}

	public static int loadAutoSwitch(Context context){
		autoSwitch = PreferenceStore.getInstance(context).getInt("AutoSwitch", 0);
		return autoSwitch;
	}

	public static String getCurrentCountryIcon() {
		return prefs.getString(currentCountryIconKey, "ic_global");
	}

	public static void setHighLatitudeAdjustment(int adjustment){
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).putInt("HighLatitudeAdjustment", adjustment);
		AppSettings.highLatitudeAdjustment = adjustment;
	}


	// 默认读者取决于getFixedMode()
	public static String getCurrentReader() {
		// getFixedMode returns 1, so the default used when no reader is stored comes from the else
		// branch.
		if(getFixedMode()==0)
			return prefs.getString(currentReaderKey, "Shahriar Parhizgar");
		else
			return prefs.getString(currentReaderKey, "Alafasy");
	}

	public static void setDaylightSavingTime(int dst){
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).putInt("DaylightSavingTime", dst);
		AppSettings.daylightSavingTime = dst;
	}

	/**
	 * Always returns true; loadAllSettings calls it and ignores the result.
	 */
	public static boolean isReady(Context context) {
		return true;
	}

	/**
	 * -1 means no sura has been stored yet.
	 */
	public static int getCurrentSura() {
		return prefs.getInt(currentSuraKey, -1);
	}

	public static void setTimeFormat(int timeformat){
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).putInt("TimeFormat", timeformat);
		AppSettings.timeFormat = timeformat;
	}

	public static int getCurrentPosition() { //default is 0
		return prefs.getInt(currentPositionKey, 0);
	}

	public static void setSilentMode(int silentmode){
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).putInt("SlientMode", silentmode);
		AppSettings.silentMode = silentmode;
	}
	/**
	 * 24 when no font size has been stored.
	 */
	public static int getQuranFontSize() {
		return prefs.getInt(quranFontSizeKey, 24);
	}

	public static void setAutoSwitch(int autoswitch){
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).putInt("AutoSwitch", autoswitch);
		AppSettings.autoSwitch = autoswitch;
	}


	/**
	 * Loads the six prayer values and six option values into their fields, then the calendar flag.
	 * autoSwitch and floatWindowEnabled are not read here; loadAutoSwitch and
	 * loadFloatWindowSwitch read them.
	 */
	public static void loadAllSettings(){
		loadFajrTime(MuslinApplication.getAppContext());
		loadSunriseTime(MuslinApplication.getAppContext());
		loadDhuhrTime(MuslinApplication.getAppContext());
		loadAsrTime(MuslinApplication.getAppContext());
		loadMaghribTime(MuslinApplication.getAppContext());
		loadIshaaTime(MuslinApplication.getAppContext());
		loadCalculationMethod(MuslinApplication.getAppContext());
		loadPrayerTimeConventions(MuslinApplication.getAppContext());
		loadHighLatitudeAdjustment(MuslinApplication.getAppContext());
		loadDaylightSavingTime(MuslinApplication.getAppContext());
		loadTimeFormat(MuslinApplication.getAppContext());
		loadSilentMode(MuslinApplication.getAppContext());
		// Defaults to true when the key is absent, matching the field's initial value.
		calendarEnabled = PreferenceStore.getInstance(MuslinApplication.getAppContext()).getBoolean("Calender", true);
		isReady(MuslinApplication.getAppContext());
	}

	public static boolean loadFloatWindowSwitch(){
		floatWindowEnabled = PreferenceStore.getInstance(MuslinApplication.getAppContext()).getBoolean("FloatWindowSwitch",false);
		return floatWindowEnabled;
	}

	/**
	 * Builds a new six-element array from the reader_1 to reader_6 string resources on each call,
	 * so the names follow the current locale.
	 */
	public static String[] getPrayerNames(){
		return new String[]{
				MuslinApplication.getAppContext().getResources().getString(R.string.reader_1),
				MuslinApplication.getAppContext().getResources().getString(R.string.reader_2),
				MuslinApplication.getAppContext().getResources().getString(R.string.reader_3),
				MuslinApplication.getAppContext().getResources().getString(R.string.reader_4),
				MuslinApplication.getAppContext().getResources().getString(R.string.reader_5),
				MuslinApplication.getAppContext().getResources().getString(R.string.reader_6),
		};
	}

	public static void clearChannel(){
		PreferenceStore.getInstance(MuslinApplication.getAppContext()).remove("Channel");
	}
	/**
	 * -1 when no brightness has been stored.
	 */
	public static int getAppBrightness(){
		return PreferenceStore.getInstance(MuslinApplication.getAppContext()).getInt("AppBrightness", -1);
	}
}
