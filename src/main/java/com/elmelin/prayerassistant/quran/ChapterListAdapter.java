/*
 * Feeds the fragment's chapter list to a list view that uses two row layouts: a chapter row and a
 * bookmark row. Each chapter's getFirsttype value picks the layout. For types 0 and 1, getView
 * inflates a fresh row on every call, so the convertView passed in is kept only for other types. A
 * bookmark row shows the fragment's single bookmark, not the chapter at that position.
 */
package com.elmelin.prayerassistant.quran;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmelin.prayerassistant.Entity.Chapter;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.FontLoader;

final class ChapterListAdapter extends BaseAdapter
{
	final SuraFragment fragment;
  public ChapterListAdapter( SuraFragment fragment, Context context)
  { 
      super();
      this.fragment = fragment;
      mContext = context;
  }

  @Override
  public int getCount() 
  {
      return fragment.chapters.size();
  }

	@Override
  public Object getItem(int position) 
  {
      return fragment.chapters.get( position );
  }

  @Override
  public long getItemId( int position )
	{
  	final Chapter chapter = fragment.chapters.get( position );
  	// Uses the sura number as the row id, or -1 when the entry is null.
  	return ( chapter != null )? chapter.getSura() : -1;
	}

  Context mContext;
  @Override
  public int getViewTypeCount() 
  {
  	// The framework requires getItemViewType to return values in 0..1 to match this count.
  	return 2;
  }
  
  @Override
  public int getItemViewType( int position )
  {
  	return fragment.chapters.get( position ).getFirsttype();
  }

  @Override
  public View getView( int position, View convertView, ViewGroup parent )
  {
  	final int type = getItemViewType( position );
  	final Chapter chapter = fragment.chapters.get( position );
  	View view = convertView;
  	switch ( type ) 
  	{
  		case 0: // normal chapter
  			view = fragment.activity.getLayoutInflater().inflate( R.layout.quran_sura_item, parent, false ); 
  			break;
  		case 1: // bookmark view
  			view = fragment.activity.getLayoutInflater().inflate( R.layout.quran_bookmark_item, parent, false ); 
  			break;
  		default:
  			break;  		
  	}
  	
  	switch ( type ) 
  	{
    case 0: // normal chapter
		{
	    // With a bookmark present, the raw position is shown (position 3 shows "3."). Otherwise
	    // the position plus one is shown (position 3 shows "4.").
	    if ( fragment.bookmark != null )
	    	
	    {
		  	TextView suraIndex = (TextView) view.findViewById( R.id.sura_index );
		  	suraIndex.setText( position + "." );
	    }
	    else
	    {
	    	TextView suraIndex = (TextView) view.findViewById( R.id.sura_index );
		  	suraIndex.setText( "" + (position + 1) + "." );
	    }
	    
	    TextView suraName = (TextView) view.findViewById( R.id.sura_name );
	    suraName.setText( chapter.getName_transliteration() );
	    
      TextView arabicName = (TextView) view.findViewById( R.id.arabic_text );
      arabicName.setTypeface( FontLoader.getInstance( fragment.activity ).getTypeface() );
      arabicName.setText( chapter.getName_arabic() );
      
      String nameMeanings[] = fragment.getResources().getStringArray( R.array.notes );  
      // The notes array is indexed by sura number minus one, so sura 1 reads entry 0. A sura
      // number past the array's end throws.
      String nameMeaning = nameMeanings[ chapter.getSura() - 1 ];
      if ( nameMeaning != null )
      {
		    TextView meaningView = (TextView) view.findViewById( R.id.audio_reveiter );
		    // Appends the aya count in brackets, so a count of 7 ends the text with " (7)".
		    meaningView.setText( nameMeaning + " (" + chapter.getAyas_count() + ")" );
      }
    }
  	  break;
    case 1: // bookmark view
    {
    	TextView suraNameCell = (TextView) view.findViewById( R.id.sura_name_cell );
    	// Requires the fragment's bookmark to be non-null whenever a type 1 row exists.
    	suraNameCell.setText( fragment.bookmark.getSuraName() );
    	
    	TextView transliterationCell = (TextView) view.findViewById( R.id.transliteration_cell );
    	transliterationCell.setText( fragment.bookmark.getTransliteration() );
      transliterationCell.setTypeface( FontLoader.getInstance( fragment.activity ).getTypeface() );
    }
    	  
  	}

    return view;
  }
}
