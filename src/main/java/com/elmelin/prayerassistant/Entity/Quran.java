package com.elmelin.prayerassistant.Entity;

/**
 * One aya: its sura and aya number, the Arabic text and the translation (translation, may be empty).
 * Aya 0 is the basmala row the reader adds.
 */
public class Quran {
    private int sura;
    private int aya;
    private String text;
    private String translation;

    public int getSura() {
        return sura;
    }

    public void setSura(int sura) {
        this.sura = sura;
    }

    public int getAya() {
        return aya;
    }

    public void setAya(int aya) {
        this.aya = aya;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
