/*
 * Stand-in for Universal Image Loader's Md5FileNameGenerator under the short name the code calls;
 * it is the real generator.
 */
package com.nostra13.universalimageloader.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
