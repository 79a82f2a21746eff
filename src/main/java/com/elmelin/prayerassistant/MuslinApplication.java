/*
 * Application class that sets up process-wide services once at launch. It publishes itself and its
 * context through static getters, loads AsyncTask, installs the CrashHandler, schedules a
 * repeating reminder, binds two services, configures the image loader and initialises ads. It also
 * builds a Google Analytics tracker on first request, tagged with the channel read from the
 * manifest.
 */
package com.elmelin.prayerassistant;

import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.elmelin.prayerassistant.ads.Advertise;
import com.elmelin.prayerassistant.mediaplay.LocalService;
import com.elmelin.prayerassistant.util.CrashHandler;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MuslinApplication extends MultiDexApplication {
    private Tracker tracker;

    /**
     * Both statics are set in onCreate, so getAppContext and getInstance return null if called
     * before the application is created.
     */
    private static Context appContext;
    private static MuslinApplication instance;
    public LocalService localService = null;
    public ServiceConnection serviceConnection = null;

    /**
     * 初始化ImageLoader图片加载器
     */
    private void initImageLoader(Context context) {
        // The same default drawable is shown while loading, for an empty URI and on failure.
        // Images are cached in memory and on disk, and are decoded as ARGB_8888 honouring EXIF
        // orientation.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.app_defsal_thumb_480_800)
                .showImageForEmptyUri(R.drawable.app_defsal_thumb_480_800)
                .showImageOnFail(R.drawable.app_defsal_thumb_480_800).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.defaultDisplayImageOptions(options);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 gives 52,428,800 bytes of disk cache, with file names from the MD5
        // generator.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO processes the most recently requested image first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }

    public static MuslinApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Reads the UMENG_CHANNEL meta-data entry from the manifest. Returns an empty string if the
     * package lookup fails.
     */
    public String getChannelName() {
        String channelName = "";
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            channelName = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * Synchronized so that concurrent first calls build only one tracker. Later calls return the
     * cached instance.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // Built from the global_tracker XML. Its campaign source "&cs" is then set to the
            // channel name.
            tracker = analytics.newTracker(R.xml.global_tracker);
            // campaign source
            tracker.set("&cs", getChannelName());
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        appContext = getApplicationContext();
        try {
            // Loading AsyncTask here runs its static initialisation on the thread that runs
            // onCreate.
            Class.forName("android.os.AsyncTask");
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());

        SystemUtils.scheduleRepeatingReminder(getApplicationContext());
        SystemUtils.bindLocalService(getApplicationContext());
        SystemUtils.bindFxService(getApplicationContext());

        initImageLoader(getApplicationContext());

        // initialize advertisement
        Advertise advertise = Advertise.getInstance(this);
        advertise.init();
    }

}
