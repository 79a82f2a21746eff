/*
 * Lazily creates one shared loader that loads the typeface from the asset "fonts/me_quran.ttf" and
 * keeps both the typeface and the context in static fields; getInstance must run with a context
 * before any load.
 */
package com.elmelin.prayerassistant.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {

	private static FontLoader instance;

	private static Context appContext;

    private static Typeface typeface;

	private FontLoader(Context context){

		appContext = context;
        loadTypeface();
	}

	public static FontLoader getInstance(Context context) {
		if (instance == null) {
			instance = new FontLoader(context);
		}
		return instance;
	}

    public static void loadTypeface() {
        try {
            typeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/me_quran.ttf");
        } catch (Exception ignored) {
            typeface = Typeface.DEFAULT;
        }
    }

    public Typeface getTypeface(){
        if (typeface == null) {
            loadTypeface();
        }
        return typeface;
    }


}// end class
