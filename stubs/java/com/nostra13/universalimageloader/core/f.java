/*
 * Stand-in for Universal Image Loader's ImageLoader under the short names the code calls; it
 * hands on to the real ImageLoader singleton.
 */
package com.nostra13.universalimageloader.core;

public class f {
    private static final f instance = new f();

    private f() {
    }

    /** getInstance */
    public static f a() {
        return instance;
    }

    /** init */
    public void a(ImageLoaderConfiguration configuration) {
        ImageLoader.getInstance().init(configuration);
    }
}
