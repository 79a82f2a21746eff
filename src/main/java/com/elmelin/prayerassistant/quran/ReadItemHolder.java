/*
 * Groups the icons, texts, layouts and progress bar of one reading list row together with the
 * owning ReadActivity.
 */
package com.elmelin.prayerassistant.quran;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ReadItemHolder 
{
	final ReadActivity readActivity;
  ImageView icon;
  ImageView shareIcon;
  ImageView bookmarkIcon;
  ImageView playIcon;
  TextView title;
  TextView subtitle;
  RelativeLayout container;
  RelativeLayout footer;
  ProgressBar progressBar;
  
  ReadItemHolder( ReadActivity activity )
  {
  	readActivity = activity;
  }
}
