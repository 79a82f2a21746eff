package com.elmelin.prayerassistant.quran;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handles message 0 from the load task. It shows the empty view when there are no bookmarks,
 * otherwise the list.
 */
class BookmarkHandler extends Handler
{
	final BookmarkFragment fragment;
	BookmarkHandler( BookmarkFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void handleMessage( Message msg ) 
	{
    super.handleMessage( msg );

    switch ( msg.what ) {
    	case 0:
    		if ( fragment.bookmarks.size() == 0 )
      	{
      		fragment.emptyView.setVisibility( View.VISIBLE );
      		fragment.listView.setVisibility( View.GONE );
      	}
      	else
      	{
      		fragment.emptyView.setVisibility( View.GONE );
      		fragment.listView.setVisibility( View.VISIBLE );	
      		// The adapter is attached only once bookmarks have been loaded, because its count
      		// reads fragment.bookmarks.
      		fragment.listView.setAdapter( fragment.adapter );
      	}
    		break;
    }

	}
}
