/*
 * Plain mutable holder for a bookmark: each setter stores its value unchanged and each getter
 * returns it, with no checks or conversion.
 */
package com.elmelin.prayerassistant.Entity;

/**
 * A bookmarked place: sura, aya and the sura's Arabic and transliterated names.
 */
public class Bookmark {
    /**
     * Sura and aya numbers stay 0, and the two names null, until their setters are called.
     */
    private int suraId;
    private int ayaId;
    private String suraName;
    private String transliteration;

    public int getSuraId() {
        return suraId;
    }

    public void setSuraId(int suraId) {
        this.suraId = suraId;
    }

    public int getAyaId() {
        return ayaId;
    }

    public void setAyaId(int ayaId) {
        this.ayaId = ayaId;
    }

    public String getSuraName() {
        return suraName;
    }

    public void setSuraName(String suraName) {
        this.suraName = suraName;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }
}
