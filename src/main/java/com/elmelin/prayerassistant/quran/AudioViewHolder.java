/*
 * Caches the three child views of one reader row so that a recycled row skips the lookups.
 */
package com.elmelin.prayerassistant.quran;

import android.widget.ImageView;
import android.widget.TextView;

class AudioViewHolder 
{
	final QuranAudioSettingActivity activity;
  ImageView icon;
  ImageView selectedIcon;
  TextView title;

  AudioViewHolder( QuranAudioSettingActivity activity )
	{
  	this.activity = activity;
	}
}
