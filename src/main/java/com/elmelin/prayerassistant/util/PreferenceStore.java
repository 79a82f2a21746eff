/*
 * Wraps named SharedPreferences files, keeping one instance per file name in a static map guarded
 * by the class lock. Writes use an editor with apply, so they commit asynchronously; reads return
 * the given default when a key is absent.
 */
package com.elmelin.prayerassistant.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PreferenceStore {

	private SharedPreferences preferences;

	/**
	 * Created on the first getInstance call and keyed by preference file name.
	 */
	private static Map<String, PreferenceStore> instances = null;

	private PreferenceStore(Context context, String prefName) {

		// Always null here because this runs in the constructor; if the lookup throws, preferences
		// stays null.
		if (null == preferences) {

			try {

				preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			} catch (Exception e) {

			}
		}

	}

	public static PreferenceStore getInstance(Context context) {

		// The overload without a name uses the file "PREFERENCE_HIMUSILIN".
		return getInstance(context, "PREFERENCE_HIMUSILIN");

	}

	public static PreferenceStore getInstance(Context context, String prefName) {

		// Locking the class makes map creation and the check-then-put atomic, so concurrent
		// callers asking for one name get the same instance.
		synchronized (PreferenceStore.class) {

			if (instances == null) {

				instances = new HashMap<String, PreferenceStore>();
			}
			
			if (!instances.containsKey(prefName)) {

				PreferenceStore preference = new PreferenceStore(context, prefName);

				instances.put(prefName, preference);

			}

			return instances.get(prefName);
		}
	}

	public void remove(String key) {

		SharedPreferences.Editor editor = preferences.edit();

		if (null != editor) {
			editor.remove(key);
			editor.apply();
		}
	}

	public void putInt(String key, int value) {

		SharedPreferences.Editor editor = preferences.edit();

		if (null != editor) {
			editor.putInt(key, value);
			editor.apply();
		}
	}

	public int getInt(String key, int defaultValue) {

		return preferences.getInt(key, defaultValue);
	}

	public void putString(String key, String value) {

        SharedPreferences.Editor editor = preferences.edit();

		if (null != editor) {
			editor.putString(key, value);
			editor.apply();
		}

	}

	public String getString(String key, String defaultValue) {

		return preferences.getString(key, defaultValue);
	}
	
	public void putBoolean(String key, boolean value) {

		SharedPreferences.Editor editor = preferences.edit();

		if (null != editor) {
			editor.putBoolean(key, value);
			editor.apply();
		}

	}
	
	public boolean getBoolean(String key, boolean defaultValue) {

		return preferences.getBoolean(key, defaultValue);
	}

}// end class
