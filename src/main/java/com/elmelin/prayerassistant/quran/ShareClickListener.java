/*
 * On click, asks the adapter's activity to show the aya dialog for the Quran entry given when this
 * listener was created.
 */
package com.elmelin.prayerassistant.quran;

import android.view.View;

import com.elmelin.prayerassistant.Entity.Quran;

class ShareClickListener implements View.OnClickListener
{
  final Quran quran;
  final ReadAdapter adapter;

  ShareClickListener( final ReadAdapter adapter, final Quran quran )
  {
    this.adapter = adapter;
    this.quran = quran;
  }

  public void onClick( final View v )
  {
    adapter.activity.showAyaDialog( quran );
  }
}
