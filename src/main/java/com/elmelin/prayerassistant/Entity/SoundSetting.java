package com.elmelin.prayerassistant.Entity;

/**
 * The adhan sound chosen for one prayer, stored as Gson JSON; the short field names are the
 * stored keys and must stay.
 */
public class SoundSetting {
    /** Prayer name. */
    public String a;
    /** Sound: "mute", "default", "aghati.mp3" or a file path. */
    public String b;
    /** Selected row of the sound list. */
    public int c;
}
