/*
 * Builds relative paths to per-verse audio files: a folder named after the current reader plus
 * "_v2", then a sura subfolder, then a file named from the three-digit sura and three-digit aya
 * numbers.
 */
package com.elmelin.prayerassistant.util;

import com.elmelin.prayerassistant.Entity.Quran;

import java.io.File;

public class AudioPathHelper {

    public static String getFirstVerseAudioPath() {

        return AppSettings.getCurrentReader() + "_v2" + File.separator + "1" + File.separator + "001001.mp3";

    }

    /**
     * Zero-pads to three characters: 7 becomes "007" and 42 becomes "042", while 1234 stays
     * "1234".
     */
    public static String padNumber(int number) {

        StringBuilder output = new StringBuilder();

        String temp = Integer.toString(number);

        if (temp.length() == 1) {
            output.append("00").append(temp);
        } else if (temp.length() == 2) {
            output.append("0").append(temp);
        } else {
            output.append(temp);
        }

        return output.toString();

    }

    public static String getAudioPath(Quran quranEntity) {

        StringBuilder output = new StringBuilder(String.valueOf(AppSettings.getCurrentReader()));

        output.append("_v2").append(File.separator);

        // The sura folder name is not padded, so sura 2, aya 5 gives <reader>_v2/2/002005.mp3.
        output.append(quranEntity.getSura());

        output.append(File.separator);

        output.append(padNumber(quranEntity.getSura()));

        output.append(padNumber(quranEntity.getAya()));

        output.append(".").append("mp3");

        return output.toString();

    }
}
