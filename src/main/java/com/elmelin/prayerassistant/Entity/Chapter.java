/*
 * Mutable holder for one row of the sura list; every setter stores its value as given, with no
 * validation.
 */
package com.elmelin.prayerassistant.Entity;

/**
 * One sura of the sura list. firsttype 0 is a sura row, 1 the bookmark header row.
 */
public class Chapter {
    private int sura;
    private String name_arabic;
    private String name_transliteration;
    /**
     * Count of ayas as set by the caller; nothing here checks it against any aya data.
     */
    private int ayas_count;
    /**
     * Defaults to 0, so a new Chapter is a sura row until setFirsttype(1) marks it as the header.
     */
    private int firsttype;

    public int getSura() {
        return sura;
    }

    public void setSura(int sura) {
        this.sura = sura;
    }

    public String getName_arabic() {
        return name_arabic;
    }

    public void setName_arabic(String name_arabic) {
        this.name_arabic = name_arabic;
    }

    public String getName_transliteration() {
        return name_transliteration;
    }

    public void setName_transliteration(String name_transliteration) {
        this.name_transliteration = name_transliteration;
    }

    public int getAyas_count() {
        return ayas_count;
    }

    public void setAyas_count(int ayas_count) {
        this.ayas_count = ayas_count;
    }

    public int getFirsttype() {
        return firsttype;
    }

    public void setFirsttype(int firsttype) {
        this.firsttype = firsttype;
    }
}
