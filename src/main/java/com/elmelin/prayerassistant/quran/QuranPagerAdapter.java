package com.elmelin.prayerassistant.quran;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages are the given fragments in list order; tab titles come from a parallel array.
 */
public class QuranPagerAdapter extends FragmentPagerAdapter 
{ 
	private CharSequence titles[];
	private List<Fragment> fragments = null;
	
	public QuranPagerAdapter( FragmentManager fm, List<Fragment> fragments, CharSequence[] titles ) 
	{
      super( fm );
      this.fragments = fragments;
      this.titles = titles;
  }
  
  // Return number of pages for the Tabs
  @Override
  public int getCount() {
      return fragments.size();
  }

    // Return the Fragment associated with a specified position.
  @Override
  public Fragment getItem( int position ) {
  	return fragments.get( position );
  }
  
  // Return the title of the tab according to the position.
  @Override
  public CharSequence getPageTitle( int position ) 
  {
  	// Positions outside the titles array get an empty title instead of an exception, so titles may
  	// be shorter than fragments.
  	return position < titles.length && position >= 0? titles[ position ] : "";
  }
  
	@Override
	public Object instantiateItem(ViewGroup container, int position) 
	{
		return super.instantiateItem( container, position );
	}

}
