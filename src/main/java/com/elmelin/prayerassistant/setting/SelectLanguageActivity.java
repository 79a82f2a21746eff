/*
 * Lists the languages, marks the one matching the stored system language, and passes row clicks to
 * LanguageItemClickListener. Page views go to Umeng analytics under pageName.
 */
package com.elmelin.prayerassistant.setting;

import android.os.Bundle;
import android.widget.ListView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.AppSettings;
import com.umeng.analytics.MobclickAgent;

public class SelectLanguageActivity extends BaseActivity {

	private final String pageName = "选择语言";
	
	private ListView languageList = null;
	LanguageAdapter languageAdapter = null;
	int selectedIndex = 0;
	String[] languageCodes;
	String[] languageNames;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.language_setting);
		setTitle(R.string.setting_language);
		bindBackButton();

		languageCodes = getResources().getStringArray(R.array.languages);
		languageNames = getResources().getStringArray(R.array.language_names);
		languageList = (ListView) findViewById(R.id.language_list);
		languageAdapter = new LanguageAdapter(this, this);
		// Codes and names pair by index. The loop stops at the first code equal to
		// AppSettings.getSystemLanguage(); if none matches, selectedIndex stays 0 and the first
		// row is marked. SettingsActivity.getCurrentLanguageName uses the same lookup, so its
		// label names the row marked here.
		for (int i = 0; i < languageCodes.length; i++) {
			if (AppSettings.getSystemLanguage().equals(languageCodes[i])) {
				selectedIndex = i;
				break;
			}
		}
		languageAdapter.setSelectedLanguage(selectedIndex);
		languageList.setAdapter(languageAdapter);
		languageList.setOnItemClickListener(new LanguageItemClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
	}
}
