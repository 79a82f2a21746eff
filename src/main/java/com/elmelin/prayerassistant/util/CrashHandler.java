/*
 * Replaces the default uncaught-exception handler so that a crash is written to a log file on
 * external storage before the process is killed. init must run first: it stores the context used
 * to read package info and keeps the previous default handler. On a crash, uncaughtException calls
 * handleException, which gathers the app version and Build fields into deviceInfo, starts a
 * CrashLooperThread and saves those fields plus the stack trace under crashDir. The handler then
 * waits 3 seconds and kills the process.
 */
package com.elmelin.prayerassistant.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Crash异常处理，打印崩溃日志
 */
@SuppressLint("SdCardPath")
public class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private Context context;

    /**
     * The handler installed before init; it is used only when handleException returns false, which
     * happens only for a null throwable.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Reused across calls; each collection overwrites entries that have the same key.
     */
    private Map<String, String> deviceInfo = new HashMap<String, String>();

    private String crashDir = Environment.getExternalStorageDirectory()
            + "/muslimline/crash/";

    /**
     * Combined with the millisecond timestamp as crash-<formatted time>-<millis>.log, so two
     * crashes in the same second still get different names.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Echoes a written log back to logcat line by line, decoding it as GBK; does nothing if the
     * file is missing.
     */
    private void printFileContent(String filePath) {
        if (new File(filePath).exists()) {
            FileInputStream fis = null;
            BufferedReader reader = null;
            String s = null;
            try {
                fis = new FileInputStream(filePath);
                reader = new BufferedReader(new InputStreamReader(fis, "GBK"));
                while (true) {
                    s = reader.readLine();
                    if (s == null) {
                        break;
                    }
                    Log.i("info", s.toString());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // 收集设备信息
        collectDeviceInfo(context);
        // 启动带Looper的线程
        new CrashLooperThread(this).start();
        // 保存日志文件
        saveCrashLog(ex);
        return true;
    }
    /**
     * Writes one key=value line per deviceInfo entry, then the stack trace, then each cause in the
     * chain. The file is written only when external storage is mounted, but the name is assigned
     * before that check, so it is returned either way. Any exception while writing logs an error
     * and returns null.
     */
    private String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }

        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();

        sb.append(writer.toString());

        String fileName = null;
        // 保存日志文件
        try {
            long timestamp = System.currentTimeMillis();
            fileName = "crash-" + dateFormat.format(new Date()) + "-"
                    + timestamp + ".log";
            if (Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {
                File dir = new File(crashDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(crashDir + fileName);
                try {
                    fos.write(sb.toString().getBytes());
                    printFileContent(crashDir + fileName);
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured while writing file...", e);
            fileName = null;
        }
        return fileName;
    }

    public void init(Context ctx) {
        this.context = ctx;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Reads every declared field of android.os.Build through reflection. A field that cannot be
     * read or has a null value is logged and skipped without stopping the loop.
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info",
                    e);
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandler", field.getName() + " : "
                        + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler", "an error occured when collect crash info",
                        e);
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The saved default handler runs only for a null throwable. Otherwise, including a null
        // throwable with no saved handler, the thread waits 3000 ms, the process is killed, and
        // System.exit(1) follows.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
