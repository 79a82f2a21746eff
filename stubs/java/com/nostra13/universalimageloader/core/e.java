/*
 * Stand-in for Universal Image Loader's DisplayImageOptions.Builder under the short names the
 * code calls; it is the real builder, and a() wraps what it builds in c_2.
 */
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

public class e extends DisplayImageOptions.Builder {

    /** showImageOnLoading */
    public e a(int imageRes) {
        showImageOnLoading(imageRes);
        return this;
    }

    /** showImageForEmptyUri */
    public e b(int imageRes) {
        showImageForEmptyUri(imageRes);
        return this;
    }

    /** showImageOnFail */
    public e c(int imageRes) {
        showImageOnFail(imageRes);
        return this;
    }

    /** cacheInMemory */
    public e a(boolean cacheInMemory) {
        cacheInMemory(cacheInMemory);
        return this;
    }

    /** cacheOnDisk */
    public e b(boolean cacheOnDisk) {
        cacheOnDisk(cacheOnDisk);
        return this;
    }

    /** considerExifParams */
    public e c(boolean considerExifParams) {
        considerExifParams(considerExifParams);
        return this;
    }

    /** bitmapConfig */
    public e a(Bitmap.Config bitmapConfig) {
        bitmapConfig(bitmapConfig);
        return this;
    }

    /** build */
    public c_2 a() {
        return new c_2(build());
    }
}
