/*
 * Stand-in for Universal Image Loader's ImageLoaderConfiguration.Builder under the short names
 * the code calls; it is the real builder.
 */
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class i extends ImageLoaderConfiguration.Builder {

    public i(Context context) {
        super(context);
    }

    /** defaultDisplayImageOptions */
    public i a(c_2 options) {
        defaultDisplayImageOptions(options.options);
        return this;
    }

    /** threadPriority */
    public i a(int threadPriority) {
        threadPriority(threadPriority);
        return this;
    }

    /** denyCacheImageMultipleSizesInMemory */
    public i a() {
        denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** diskCacheFileNameGenerator */
    public i a(FileNameGenerator generator) {
        diskCacheFileNameGenerator(generator);
        return this;
    }

    /** diskCacheSize */
    public i b(int maxSizeInBytes) {
        diskCacheSize(maxSizeInBytes);
        return this;
    }

    /** tasksProcessingOrder */
    public i a(QueueProcessingType order) {
        tasksProcessingOrder(order);
        return this;
    }

    /** writeDebugLogs */
    public i b() {
        writeDebugLogs();
        return this;
    }

    /** build */
    public ImageLoaderConfiguration c() {
        return build();
    }
}
