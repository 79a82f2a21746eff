/*
 * Creates and starts a Netroid request queue whose user agent is the package name and version
 * code. It picks HurlStack on Gingerbread and later, HttpClientStack before.
 */
package com.elmelin.prayerassistant.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.stack.HttpClientStack;
import com.duowan.mobile.netroid.stack.HttpStack;
import com.duowan.mobile.netroid.stack.HurlStack;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;

public class RequestQueueFactory {
    public static RequestQueue createRequestQueue(Context context,
            DiskCache diskCache) {
        // Used when the package lookup fails; otherwise version code 12 gives "<package>/12".
        String userAgent = "netroid/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        HttpStack stack = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? new HurlStack(userAgent,
                null) : new HttpClientStack(userAgent);

        BasicNetwork network = new BasicNetwork(stack, "UTF-8");

        // The queue is built with 4 and the caller's disk cache and started before return, so
        // requests can be added at once.
        RequestQueue queue = new RequestQueue(network, 4, diskCache);
        queue.start();

        return queue;
    }
}
