/*
 * Search page with a text field, a clear button and a touch area that closes the search. initViews
 * wires each widget to a small listener class that holds this activity, and a global layout
 * listener on the root view tracks keyboard visibility. animateAlpha fades a view to a target
 * alpha, choosing the old view animation or ValueAnimator by platform level.
 */
package com.elmelin.prayerassistant.quran;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.view.MyTouchFrameLayout;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;

public class MainSearchActivity extends BaseActivity {
	private final String pageName = "搜索页";
	
	View rootView = null;
	EditText searchInput = null;
	MyTouchFrameLayout touchLayout = null;
	ImageView clearButton = null;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	@Override
	protected void onPause()  {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	protected void onResume()  {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		
		// Sets SearchBackClickListener on the back button each time the page resumes.
		getBackButton().setOnClickListener(new SearchBackClickListener(this));
	}
	
	final void animateAlpha(final View view,final float to, final int duration) {
		// Build.VERSION.SDK is the API level as a string, so it is parsed before comparing with
		// the Honeycomb level.
		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB) {
			// Before Honeycomb, a view AlphaAnimation runs from the current alpha, and
			// MainSearchFadeListener is given the target value.
			AlphaAnimation animator = new AlphaAnimation(ViewHelper.getAlpha(view), to);
			animator.setDuration(duration);
			view.startAnimation(animator);
			animator.setAnimationListener(new MainSearchFadeListener(this,view,to));
		} else {
			// From Honeycomb on, a decelerating ValueAnimator produces the values and passes each
			// frame to AlphaAnimatorUpdateListener along with the view.
			ValueAnimator animator = ValueAnimator.ofFloat(ViewHelper.getAlpha(view),to);
			animator.setDuration(duration);
			animator.setInterpolator(new DecelerateInterpolator());
			animator.start();
			animator.addUpdateListener(new AlphaAnimatorUpdateListener(this,view));
		}
	}
	
	final void onTextChanged(final String text) {
		if (text.length() == 0) {
		}
	}
	
	private void initViews() {
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search);
        setTitle(R.string.search);
        
        bindBackButton();
        
        showSearchButton();
        
        rootView = findViewById(R.id.searchingLayout);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        
        touchLayout = (MyTouchFrameLayout)findViewById(R.id.mainsearchTouchLayout);
        touchLayout.setTouchListener(new SearchCloseClickListener(this));
        
        searchInput = (EditText)findViewById(R.id.searching_content);
        searchInput.clearFocus();
        searchInput.addTextChangedListener(new MainSearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new MainSearchEditorActionListener(this));
        
        clearButton = (ImageView) findViewById(R.id.search_clear_image);
        clearButton.setOnClickListener(new MainSearchClearListener(this));
        
        loadBannerAd();
	}
	
	@Override
	public void showSearchButton() {
		// Overrides the base behavior to hide the search button on this page; the null check
		// covers layouts without one.
		if (searchButton == null)
			return;
		
		searchButton.setVisibility(View.GONE);
	}
	
	public void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Needs searchInput from initViews; the window token identifies which window's keyboard to
		// hide.
		inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}
}
