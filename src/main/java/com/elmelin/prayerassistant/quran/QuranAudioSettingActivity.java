/*
 * Lets the user pick a Quran reciter from a grid. onCreate fills readerNames from one of two
 * string arrays and takes the current reader from settings; the AudioSettingAdapter built around
 * this activity uses both. A tap updates the selection, redraws the grid and sets it as the
 * activity result.
 */
package com.elmelin.prayerassistant.quran;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class QuranAudioSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private final String pageName = "古兰经读者选择页";
	private MyGridView readerGrid;
	private AudioSettingAdapter readerAdapter;
	
	ArrayList<String> readerNames;
	String selectedReader = "";
	
	@Override
	protected void onCreate(final Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_reader);
		
		if (readerNames == null) {
			readerNames = new ArrayList<String>();
		}
		readerNames.clear();
		String[] array = getResources().getStringArray(R.array.readers);
		// Fixed mode 0 switches to the newreaders array instead of readers.
		if (AppSettings.getFixedMode() == 0) {
			array = getResources().getStringArray(R.array.newreaders);
		}
		for(final String name : array) {
			readerNames.add(name);
		}
		
		ScrollView scrollView = (ScrollView) findViewById(R.id.readerScrollView);
		scrollView.smoothScrollTo(0, 0);
		selectedReader = AppSettings.getCurrentReader();
		
		readerGrid = (MyGridView) findViewById(R.id.readergridview);
		readerAdapter = new AudioSettingAdapter(this);
		readerGrid.setAdapter(readerAdapter);
		readerGrid.setOnItemClickListener( this );
		
		bindBackButton();
		setTitle(R.string.quranReaders);
	}
	
	@Override
	public void onItemClick(
	        final AdapterView<?> parent, final View view,
	        final int position, final long id) {
		// The position indexes readerNames, so the adapter must list names in that order.
		selectedReader = readerNames.get(position);
        readerAdapter.notifyDataSetChanged();
        final Intent intent = new Intent();
        intent.putExtra("reader", selectedReader);
        // The result carries the name under the reader key; this method neither finishes the
        // activity nor writes settings, so the last tap before leaving is what the caller
        // receives.
        setResult(Activity.RESULT_OK, intent);
    }

	@Override
	protected void onPause()  {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}
	
	@Override
	protected void onResume()  {
		super.onResume();
		MobclickAgent.onPageStart( this.pageName );
	}
}
