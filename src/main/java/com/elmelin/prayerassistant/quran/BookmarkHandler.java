package com.elmelin.prayerassistant.quran;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elmelin.prayerassistant.Entity.Bookmark;

import java.util.ArrayList;

/**
 * Handles message 0 from the load task or a delete: it stores the list the message carries, then
 * shows the empty view when there are no bookmarks, otherwise the list.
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
    		fragment.bookmarks = (ArrayList<Bookmark>) msg.obj;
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
