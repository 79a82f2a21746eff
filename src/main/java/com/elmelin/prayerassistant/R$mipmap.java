package com.elmelin.prayerassistant;

/**
 * Launcher-icon IDs, using type byte 0x0b, numbered from entry 0.
 */
public final class R$mipmap {
    public static final int ic_ad_choices = 0x7f0b0000;
    public static final int ic_launcher = 0x7f0b0001;

    public R$mipmap() {
    }
}
