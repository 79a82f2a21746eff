/*
 * Two-page Quran screen: a ViewPager holds the sura list and the bookmarks, under a strip of two
 * tabs with a sliding indicator image. Tab clicks set the pager page, and onPageSelected then
 * slides the indicator from the old page and swaps the tab colors, so the pager alone decides the
 * selected page. currentPage records the last selected page for the next slide and for marking the
 * visible fragment on resume.
 */
package com.elmelin.prayerassistant.quran;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelin.prayerassistant.Base.BaseActivity;
import com.elmelin.prayerassistant.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class QuranActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private final String pageName = "古兰经列表页";
	protected QuranPagerAdapter pagerAdapter;
    protected ViewPager viewPager;
    private SuraFragment suraFragment;
	private BookmarkFragment bookmarkFragment;
    protected LinearLayout tabContainer;
    private TextView suraTab;
    private TextView bookmarkTab;
    private ImageView indicator;
    
    private int currentPage=0;
    /**
     * Each tab view gets weight 1 so the tabs share the container width equally.
     */
    private View createTabView(final LayoutInflater layoutInflater) {
    	View view = layoutInflater.inflate(R.layout.top_tab_quran, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1.0F;
		view.setLayoutParams(params);
		view.setBackgroundResource(R.drawable.top_tab_bg);
		
		return view;
    }
    
    private void initTabs() {
    	LayoutInflater layoutInflater = LayoutInflater.from(selfActivity);
    	
		View tabView = createTabView(layoutInflater);
        // The sura tab starts highlighted because page 0 is shown first.
        tabContainer.addView(tabView);
        suraTab = (TextView)tabView.findViewById(R.id.tab_text);
		suraTab.setText(getResources().getString(R.string.quran));
		suraTab.setTextColor(getResources().getColor(R.color.main_tab_color_pressed));
		tabView.setId(R.id.tab_sura);
		tabView.setOnClickListener(this);
		
        tabView = createTabView(layoutInflater);
        tabContainer.addView(tabView);
        bookmarkTab = (TextView)tabView.findViewById(R.id.tab_text);
		bookmarkTab.setText(getResources().getString(R.string.bookmark));
		bookmarkTab.setTextColor(getResources().getColor(R.color.white));
        tabView.setId(R.id.tab_bookmark);
        tabView.setOnClickListener(this);
        
        int tabWidth = getTabWidth();
        // The indicator is as wide as one tab, so sliding it by its own width moves it one tab
        // over.
        indicator.getLayoutParams().width = tabWidth;
        
		//padding indicator
        int indicatorWidth = getIndicatorWidth();
        // The padded branch runs only with fewer than two tabs: one tab on a 1080-pixel screen
        // gives tabWidth 1080 and indicatorWidth 540, so 270 pixels of padding on each side. With
        // two tabs both widths are 540, and the tabs are fixed at 540 with no padding.
        if (indicatorWidth < tabWidth)  {
        	indicator.setPadding((tabWidth - indicatorWidth) / 2, 0, (tabWidth - indicatorWidth) / 2, 0);
        } else {
        	for (int i=0; i<tabContainer.getChildCount(); i++) {
        		tabContainer.getChildAt(i).getLayoutParams().width = tabWidth;
        	}
        	indicator.setPadding(0, 0, 0, 0);
        }
    }
    
    private int getTabWidth() {
    	// Guards against division by zero before any tab is added.
    	int tabCount = Math.max(1, tabContainer.getChildCount());
		return getScreenWidth() / tabCount;
    }
    
    private int getIndicatorWidth() {
    	// Never divides by less than two, which caps the indicator at half the screen.
    	int tabCount = Math.max(2, tabContainer.getChildCount());
		return getScreenWidth() / tabCount;
    }
    
    @Override
    public void showSearchButton() {
		if (searchButton == null)
			return;
		
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setImageResource(R.drawable.quran_search);
		searchButton.setOnClickListener(new QuranSearchOpenListener(this));
	}
    
    private void animateIndicator(final int fromPage, final int toPage,final boolean animate) {
    	if (indicator.getVisibility() == View.VISIBLE) {
    		// Offsets are page times indicator width: moving from page 0 to 1 with a 540-pixel
    		// indicator translates from 0 to 540.
    		TranslateAnimation animation = new TranslateAnimation(fromPage * indicator.getWidth(), toPage * indicator.getWidth(), 0.0F, 0.0F);
    		// A zero duration jumps straight to the target page.
    		if (!animate) 
    			animation.setDuration(0L);
    		else 
    			animation.setDuration(100L);
    		
    		animation.setAnimationListener(new TabSlideListener(this));
    		// fillAfter keeps the indicator at the end position, since a view animation does not
    		// move the view itself.
    		animation.setFillAfter(true);
    		indicator.startAnimation(animation);
    	}
    }
    
    public void onClick(final View view) {
    	// setCurrentItem triggers onPageSelected, which does the recoloring and sliding, only when
    	// the page actually changes.
    	switch(view.getId()) {
    		case R.id.tab_sura:
    			viewPager.setCurrentItem(0);
    			break;
    		case R.id.tab_bookmark:
    			viewPager.setCurrentItem(1);
    			break;
    	}
    }

	@Override
    protected void onCreate(final Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);

		// Called before setContentView, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_pager);
      
        suraFragment = new SuraFragment();
        bookmarkFragment = new BookmarkFragment();
        setTitle(R.string.quranActivity);
        
        bindBackButton();
		
		showSearchButton();
        
        FragmentManager manager = getSupportFragmentManager();
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(suraFragment);
        fragmentList.add(bookmarkFragment);
        String names[] = { getResources().getString(R.string.quran),getResources().getString(R.string.bookmark)};
        pagerAdapter = new QuranPagerAdapter(manager, fragmentList, names);
        
        viewPager = (ViewPager) findViewById(R.id.quranPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        // indicator and tabContainer must be found before initTabs, which adds tabs to one and
        // sizes the other.
        indicator = (ImageView) findViewById(R.id.indicator);
        tabContainer = (LinearLayout) findViewById(R.id.topTabContainer);
        
        initTabs();
    }

	@Override
    protected void onDestroy()  {
    	super.onDestroy();
    }


	@Override
	public void onPageScrolled(final int position,final float positionOffset,final  int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int position) {
		// Slides from currentPage before it is overwritten at the end of this method.
		animateIndicator(currentPage,position,true);
		if(position == 0) {
    		suraTab.setTextColor(getResources().getColor(R.color.main_tab_color_pressed));
    		bookmarkTab.setTextColor(getResources().getColor(R.color.white));
    	} else {
    		suraTab.setTextColor(getResources().getColor(R.color.white));
    		bookmarkTab.setTextColor(getResources().getColor(R.color.main_tab_color_pressed));
    	}
		this.currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onPause()  {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}
	
	@Override
	protected void onResume()  {
		super.onResume();
        // Marks the fragment for the current page as visible to the user again on return.
        pagerAdapter.getItem( currentPage ).setUserVisibleHint(true);
        
        MobclickAgent.onPageStart( pageName );
	}
}
