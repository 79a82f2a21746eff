/*
 * Maps download kinds to local paths and remote URLs and queues them on one shared Netroid file
 * downloader. Constructing a Downloader, directly or through getInstance, builds the request queue
 * and the downloader. It also creates the directory tree and deletes any leftover update package.
 * The static download method uses that static downloader, so an instance must exist before
 * download is called. download checks that external storage is mounted, makes sure the directories
 * exist, picks a destination and a URL by type code, and returns the controller, or null when
 * storage is missing or the type is unknown.
 */
package com.elmelin.prayerassistant.download;

import android.os.Environment;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.toolbox.FileDownloader;
import com.duowan.mobile.netroid.toolbox.FileDownloader.DownloadController;
import com.elmelin.prayerassistant.MuslinApplication;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.RequestQueueFactory;
import com.elmelin.prayerassistant.util.SystemUtils;
import com.elmelin.prayerassistant.view.ToastUtil;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Downloader {

    /** The base directory for all downloaded files. */
    public static final String baseDir = Environment.getExternalStorageDirectory() + "/muslimline/";

    /**
     * These sit under external storage at /muslimline/, except picturesDir, which lives under the
     * shared Pictures folder.
     */
    public static final String quranDir = Environment.getExternalStorageDirectory() + "/muslimline/quran/";
    public static final String translationDir = Environment.getExternalStorageDirectory() + "/muslimline/translation/";
    public static final String soundDir = Environment.getExternalStorageDirectory() + "/muslimline/sound/";
    public static final String logoDir = Environment.getExternalStorageDirectory() + "/muslimline/logo/";
    public static final String updateDir = Environment.getExternalStorageDirectory() + "/muslimline/update/";
    public static final String picturesDir = Environment.getExternalStorageDirectory() + "/Pictures/muslimline/";

    public static final String logoFile = logoDir + "logo.jpg";

    /** The path to the software upgrade. */
    public static final String appPackageFile = updateDir + "MUSILIN.apk";

    /**
     * Static and shared: each new Downloader replaces it, and download uses whichever one was
     * built last.
     */
    private static FileDownloader downloader;

    private static String cdnBaseUrl = "http://cdn.files.example//";
    private static String quranUrl = cdnBaseUrl + "quran/";
    /**
     * Adhan files are fetched from under the Quran base URL but saved in soundDir.
     */
    private static String adhanUrl = quranUrl + "adhan/";
    private static String translationUrl = cdnBaseUrl + "translation/";

    private static Downloader instance = null;

    public Downloader() {
        initDownloader();
    }

    public void clearDownloads() {
        downloader.clearAll();
    }

    /**
     * Types 0 (Quran), 1 (adhan sound) and 2 (translation) treat fileUrl as a path relative to
     * both the local directory and the remote base. Types 3 (logo), 4 (update package) and 5
     * (picture) take fileUrl as a full URL. Type 3 always writes to logoFile, so each logo
     * download overwrites the last.
     */
    public static DownloadController download(int downloadType, String fileUrl,
        Listener<Void> downloadListener) {
      DownloadController controller = null;
      if(!SystemUtils.isExternalStorageMounted()){
        ToastUtil.showToast(MuslinApplication.getAppContext(), R.string.error_sdcard_not_mounted);
      } else {
        // Directories are checked again on every call, so a removed folder is recreated before the
        // file is written.
        createDirectories();
        switch (downloadType) {
        case 0:       
            // Only type 0 creates nested parent folders, so a fileUrl with subfolders works here;
            // the other types rely on the directories that createDirectories makes.
            createParentDirs(quranDir + fileUrl);
          // Spaces are encoded only in the URL: 'a b.mp3' is saved as quranDir + 'a b.mp3' and
          // fetched from quranUrl + 'a%20b.mp3'.
          controller = downloader.add(quranDir + fileUrl, quranUrl + fileUrl.replace(" ", "%20"), downloadListener);
          break;
        case 1:
            controller = downloader.add(soundDir + fileUrl, adhanUrl + fileUrl, downloadListener);
          break;
        case 2:
            controller = downloader.add(translationDir + fileUrl, translationUrl + fileUrl, downloadListener);
          break;
        case 3:
            controller = downloader.add(logoFile, fileUrl, downloadListener);
          break;
        case 4:
            controller = downloader.add(appPackageFile, fileUrl, downloadListener);
          break;
        case 5:
            // The remote file name is not used; the local name comes from the current time.
            controller = downloader.add(picturesDir + newImageName(fileUrl), fileUrl, downloadListener);
            break;
        default:
          break;
        }
      }
      
      return controller;
    }

    public static Downloader getInstance() {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    /**
     * Left-pads with '0' up to width, so ('7', 2) gives '07'; values that are already that long or
     * longer come back unchanged, so ('123', 2) stays '123'.
     */
    private static String padWithZeros(String value, int width) {
        StringBuffer zeros = new StringBuffer();
        for (int i = 0;i < width - value.length();i++) {
            zeros.append("0");
        }
        if (zeros.length() != 0) {
            return zeros.toString() + value;
        }
        return value;
    }
    
    public static void createParentDirs(String imagePath) {
      File parentFile = new File(imagePath);
      if(!parentFile.getParentFile().exists()){
        parentFile.getParentFile().mkdirs();
      }
    }
    
    /**
     * url is ignored, so the name depends only on the time, and two calls in the same millisecond
     * produce the same name.
     */
    public static String newImageName(String url) {
      return timestamp() + ".jpg";
  }

    private void initDownloader() {
        RequestQueue queue = RequestQueueFactory.createRequestQueue(MuslinApplication.getAppContext(), null);
        // A parallel task count of 1, so queued downloads run one at a time.
        downloader = new AppFileDownloader(this, queue, 1);
        createDirectories();
        // An update package left from before is removed once, not before every download.
        if (new File(appPackageFile).exists()) {
            new File(appPackageFile).delete();
        }
    }

    /**
     * mkdir creates one level only, so order matters: baseDir comes before its children, and
     * Pictures comes before picturesDir. A failed mkdir goes unreported.
     */
    private static void createDirectories() {
        File baseDirPath = new File(baseDir);
        if (!baseDirPath.exists()) {
            baseDirPath.mkdir();
        }
        File quranDirPath = new File(quranDir);
        if (!quranDirPath.exists()) {
            quranDirPath.mkdir();
        }
        File soundDirPath = new File(soundDir);
        if (!soundDirPath.exists()) {
            soundDirPath.mkdir();
        }
        File translationDirPath = new File(translationDir);
        if (!translationDirPath.exists()) {
            translationDirPath.mkdir();
        }
        File logoDirPath = new File(logoDir);
        if (!logoDirPath.exists()) {
            logoDirPath.mkdir();
        }
        File updateDirPath = new File(updateDir);
        if (!updateDirPath.exists()) {
            updateDirPath.mkdir();
        }
        File picturesDirPath = new File(Environment.getExternalStorageDirectory() + "/Pictures/");
        if (!picturesDirPath.exists()) {
            picturesDirPath.mkdir();
        }
        File picturesPath = new File(picturesDir);
        if (!picturesPath.exists()) {
            picturesPath.mkdir();
        }
    }
    
    /**
     * Builds yyyyMMddHHmmssSSS from local time. Calendar months start at 0, so 1 is added. Each
     * field is zero-padded, so March gives '03' and 9:05:02.007 gives '090502007'.
     */
    private static String timestamp() {
      Calendar now = new GregorianCalendar();
      StringBuffer buffer = new StringBuffer();
      String str = "";
      int i = now.get(Calendar.YEAR);
      str = str + String.valueOf(i);
      i = now.get(Calendar.MONTH) + 1;
      str = str + padWithZeros(String.valueOf(i), 2);
      i = now.get(Calendar.DAY_OF_MONTH);
      str = str + padWithZeros(String.valueOf(i), 2);
      i = now.get(Calendar.HOUR_OF_DAY);
      str = str + padWithZeros(String.valueOf(i), 2);
      i = now.get(Calendar.MINUTE);
      str = str + padWithZeros(String.valueOf(i), 2);
      i = now.get(Calendar.SECOND);
      str = str + padWithZeros(String.valueOf(i), 2);
      i = now.get(Calendar.MILLISECOND);
      str = str + padWithZeros(String.valueOf(i), 3);
      buffer.append(str);
      return buffer.toString();
    }

}
