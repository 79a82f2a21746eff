/*
 * Stand-in for the Netroid HTTP library's response cache on disk. It is accepted so the callers
 * can build their queue, but nothing is cached.
 */
package com.duowan.mobile.netroid.cache;

import java.io.File;

public class DiskCache {

    public DiskCache(File directory, int maxSizeInBytes) {
    }
}
