/*
 * Caches the three text views of one bookmark row, which are looked up once when the row is
 * inflated.
 */
package com.elmelin.prayerassistant.quran;

import android.widget.TextView;

class BookmarkViewHolder 
{
	final BookmarkFragment fragment;
  TextView transliterationView;
  TextView ayaView;
  TextView suraNameView;
  
  BookmarkViewHolder( BookmarkFragment fragment )
  {
  	this.fragment = fragment;
  }
}
