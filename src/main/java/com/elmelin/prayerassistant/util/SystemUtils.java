/*
 * Static helpers for unit conversion, angle normalisation, device and app details, duration and
 * date formatting, storage and network checks, screen brightness, a repeating reminder alarm,
 * locale choice and service binding. The binding helpers store their connection or bound service
 * on the application singleton, where isMediaServiceBound reads it.
 */
package com.elmelin.prayerassistant.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.elmelin.prayerassistant.FloatWindow.FxService;
import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.ParyTime.remind.TimeReceiver;
import com.elmelin.prayerassistant.mediaplay.LocalService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SystemUtils {

	public static float spToPx(Resources res, float sp) {
		final float scale = res.getDisplayMetrics().scaledDensity;
		return sp * scale;
	}

	public static float dpToPx(Resources res, float dp) {
		final float scale = res.getDisplayMetrics().density;
		// The added 0.5 makes a later int cast round: 3dp at density 2.625 gives 7.875 + 0.5 =
		// 8.375, cast to 8 rather than 7; spToPx adds nothing.
		return dp * scale + 0.5f;
	}

	/** Brings both angles into [0, 360) and shifts one by 360 so that their difference spans at most 180 degrees. **/
	public static float[] normalizeAngles(float thetaStart, float thetaStop) {
		// Java's % keeps the dividend's sign, so -90 stays -90 and is lifted to 270.
		float thetaA = thetaStart % 360f;
		if (thetaA < 0f) {
			thetaA += 360f;
		}

		float thetaB = thetaStop % 360f;
		if (thetaB < 0f) {
			thetaB += 360f;
		}

		// Example: start 350 and stop 10 give delta 340, so thetaA becomes -10 and the result is
		// {-10, 10}, a 20-degree span.
		float delta = thetaA - thetaB;
		if (delta >= -360f && delta < -180f) {
			thetaB -= 360f;
		} else if (delta > 180f && delta <= 360f) {
			thetaA -= 360f;
		}
		return new float[] { thetaA, thetaB };
	}

    /** 获取系统版本 **/
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 获取手机型号 **/
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** 获取手机硬件 **/
    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getAppVersionName(Context context) {

        PackageManager packageManager = context.getPackageManager();

        PackageInfo packInfo;

        String versionName = "";

        try {

            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            versionName = packInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }

        return versionName;
    }

    /** 使用getSystemService(String)检索IMEI电话的设备。 **/
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
    
    /** 获取SIM卡imsi IMSI **/
    public static String getSubscriberId(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSubscriberId();
    }
    
	public static void setScreenBrightness(Activity activity, int value) {

		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

		// Maps 0–255 onto the window's 0–1 brightness scale; 128 gives about 0.502.
		lp.screenBrightness = Float.valueOf(value) * (1f / 255f);
		activity.getWindow().setAttributes(lp);

	}

	public static String formatDuration(Long duration) {

		// The duration passes through int, so only values up to Integer.MAX_VALUE milliseconds are
		// handled. Example: 3,725,000 ms is 3725 s, then 62 min 5 s, then 1 h 2 min, giving
		// "01:02:05"; hours are not wrapped.
		int millis = duration.intValue();

		int sec = 0;
		int min = 0;
		int hour = 0;

		sec = millis / 1000;

		if (sec >= 60) {
			min = sec / 60;
			sec = (sec % 60);
		}

		if (min >= 60) {
			hour = min / 60;
			min = (min % 60);
		}

		return padTwoDigits(hour) + ":" + padTwoDigits(min) + ":"
				+ padTwoDigits(sec);
	}

	private static String padTwoDigits(int value) {

		String out = "";

		if (value < 10) {
			out = "0" + value;
		} else {
			out = out + value;
		}

		return out;
	}

	public static boolean hasEnoughStorage(int size) {

		boolean isStorageAvailable = false;

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			File path = Environment.getExternalStorageDirectory();

			StatFs stat = new StatFs(path.getPath());

			long blockSize = stat.getBlockSize();

			long availableBlocks = stat.getAvailableBlocks();

			// get the available size in MB
			if (((availableBlocks * blockSize) / (1024 * 1024)) > size) {

				isStorageAvailable = true;
			}
		}

		return isStorageAvailable;
	}

	public static boolean isExternalStorageMounted() {

		boolean isMounted = false;

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			isMounted = true;
		}

		return isMounted;
	}

	public static boolean isNetworkAvailable(Context context) {

		boolean result = false;

		if (context != null) {

			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();

			// With no active network the info is null and the result stays false.
			if (mNetworkInfo != null) {

				result = mNetworkInfo.isAvailable();

			}

		}

		return result;
	}

    public static boolean isMediaServiceBound() {
        return MuslinApplication.getInstance().localService != null;
    }

	public static boolean isWifiConnected(Context context) {

		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = manager.getActiveNetworkInfo();

		return (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
	}

	public static String getCurrentDate() {

		// Formats the current day in the default time zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		return sdf.format(new Date());
	}

	public static void scheduleRepeatingReminder(Context context) {

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, TimeReceiver.class);

		intent.setAction("com.sfd.service.RemindService");

		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

		PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Fires TimeReceiver at once and then every 30 seconds, waking the device; the same
		// request code and FLAG_UPDATE_CURRENT reuse one PendingIntent, so a repeat call replaces
		// the alarm instead of adding one.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				30 * 1000, // Milliseconds
				pendingIntent);

	}

	public static Locale getLocale() {

        String lang = AppSettings.getSystemLanguage();
        
        // "zh" maps to simplified Chinese; any other code becomes a language-only locale.
        if (lang.equals("zh")) {

            return Locale.SIMPLIFIED_CHINESE;

        } else {

            return new Locale(lang, "");
        }
		
	}

	public static void bindLocalService(Context context) {

		if (context != null) {

			// A new connection per call stores the service on the application singleton once
			// connected; starting before binding keeps the service running after an unbind.
			ServiceConnection connection = new LocalServiceConnection();

            Intent service = new Intent(MuslinApplication.getAppContext(),
                    LocalService.class);
            service.setAction("com.sfd.muslimline.Service.Start");
            service.setPackage(context.getPackageName());
            context.startService(service);
			context.bindService(service, connection, Context.BIND_AUTO_CREATE);
		}

	}

    public static void bindFxService(Context context) {

        // Binds only when the float-window setting is on; the connection lives on the application
        // singleton and binding uses the application context, not the caller.
        if (AppSettings.loadFloatWindowSwitch()) {

            MuslinApplication.getInstance().serviceConnection = new FxServiceConnection();
            Intent intent = new Intent(MuslinApplication.getAppContext(),
                    FxService.class);
            MuslinApplication.getAppContext().bindService(intent,
                    MuslinApplication.getInstance().serviceConnection, Context.BIND_AUTO_CREATE);

        }
    }

    public static boolean isRtlLanguage(){
        // Arabic and Persian codes count as right-to-left.
        return AppSettings.getSystemLanguage().equals("ar")||AppSettings.getSystemLanguage().equals("fa");
    }

}
