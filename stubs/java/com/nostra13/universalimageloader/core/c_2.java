/*
 * Stand-in for Universal Image Loader's DisplayImageOptions under the short name the code calls:
 * holds the real options that e built.
 */
package com.nostra13.universalimageloader.core;

public class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }
}
