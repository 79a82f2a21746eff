package com.elmelin.prayerassistant.Entity;

/**
 * One aya: its sura and aya number, the Arabic text and the translation (text_zh, may be empty).
 * Aya 0 is the basmala row the reader adds.
 */
public class Quran {
    private int sura;
    private int aya;
    private String text;
    private String text_zh;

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

    public String getText_zh() {
        return text_zh;
    }

    public void setText_zh(String text_zh) {
        this.text_zh = text_zh;
    }
}
