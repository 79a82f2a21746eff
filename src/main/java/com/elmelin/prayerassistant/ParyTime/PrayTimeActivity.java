/*
 * Shows the prayer-time screen. It has a list of the day's prayer times from PrayTimeAdapter, a
 * header label for the city, and a PrayTimeFragment that pages through days. onCreate builds the
 * views and the adapter. Each onResume sets the city label and reloads the adapter for the current
 * moment, and a result from any started activity reloads it again. A receiver for "REFRESH_ACTION"
 * is registered in onStart and unregistered in onDestroy. The back button and the system back key
 * both go through leaveToHome.
 */
package com.elmelin.prayerassistant.ParyTime;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.MainActivity;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.AppSettings;
import com.elmelin.prayerassistant.util.SoundKeys;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

import org.joda.time.DateTime;

public class PrayTimeActivity extends BaseActivity implements SoundKeys {
	private final String pageName = "礼拜时间";
	private PrayTimeAdapter adapter = null;
	private ListView listView;
	private TextView dateView;
	private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

	/**
	 * Back closes this screen. MainActivity is started first only when MainActivity.isStarted()
	 * reports false, so it is not launched a second time.
	 */
	final void leaveToHome() {
		if (!MainActivity.isStarted()) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	/**
	 * The city name replaces the header text only when it is non-empty, so an empty setting keeps
	 * whatever the layout or an earlier call put there. The list is always reloaded for now.
	 */
	final void refreshCityAndDate() {
		String city = AppSettings.getCityName();
		if (!TextUtils.isEmpty(city)) {
			dateView.setText(city);
		}
		updateDate(new DateTime().toDate());
	}

	/**
	 * Delegates to the adapter, so this must not run before onCreate has created it.
	 */
	public void updateDate(Date date) {
		adapter.updateDate(date);
	}

	@Override
	public void bindBackButton() {
		if (backButton != null) {
			backButton.setOnClickListener(new BackClickListener(this));
		}
	}

	/**
	 * The request and result codes are not checked, so any returning activity causes a reload for
	 * the current moment.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		updateDate(new DateTime().toDate());
	}

	@Override
	public void onBackPressed() {
		leaveToHome();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pray_time);

		setTitle(R.string.title_pray_time);
		bindBackButton();
		showSearchButton();
		getSearchButton().setOnClickListener(new SearchClickListener(this));
		// The search button gets its listener and is then hidden, so it cannot be tapped until
		// something makes it visible again.
		getSearchButton().setVisibility(View.GONE);
		dateView = (TextView) findViewById(R.id.tv_pray_time_pages_date);
		dateView.setOnClickListener(new DateClickListener(this));

		FragmentTransaction ft = null;
		PrayTimeFragment dialog = null;
		// The fragment is added only on first creation. On re-creation the fragment manager
		// restores it under PrayTimeFragment.TAG, and adding it again would put a second copy in
		// the container.
		if (savedInstanceState == null) {
			dialog = new PrayTimeFragment();
			ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.pray_time_container, dialog, PrayTimeFragment.TAG).commit();
		} else {
			dialog = (PrayTimeFragment) getSupportFragmentManager().findFragmentByTag(PrayTimeFragment.TAG);
		}

		listView = (ListView) findViewById(R.id.lv_pray_time_pages);
		// The adapter must exist before onResume, because refreshCityAndDate calls updateDate on it.
		adapter = new PrayTimeAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PrayerItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, and that case is ignored here.
		try {
			unregisterReceiver(refreshReceiver);
		} catch (IllegalArgumentException e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.pageName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.pageName);
		refreshCityAndDate();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The filter matches on action only, so any broadcast with this action reaches
		// refreshReceiver while it is registered.
		IntentFilter filter = new IntentFilter();
		filter.addAction("REFRESH_ACTION");
		registerReceiver(refreshReceiver, filter);
	}
}
