/*
 * Appends the platform separator to a path that lacks one: "data/logs" becomes "data/logs/", and
 * null or empty becomes the separator alone.
 */
package com.elmelin.prayerassistant.util;

import android.text.TextUtils;

import java.io.File;

/**
 * 路径生成工具类
 */
public class PathUtils {
    private static PathUtils instance = null;

    public static String withTrailingSeparator(String path) {
        if (TextUtils.isEmpty(path)) {
            path = File.separator;
        }
        if (path.charAt(path.length() - 1) != File.separatorChar) {
            path += File.separatorChar;
        }
        return path;
    }
}
