package com.elmelin.prayerassistant.quran;

import com.elmelin.prayerassistant.database.BookmarkStore;

/**
 * Stores the bookmarks on the fragment before posting message 0, so the handler always sees the
 * loaded list.
 */
class BookmarkLoadTask implements Runnable
{
	final BookmarkFragment fragment;
	BookmarkLoadTask( BookmarkFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void run() 
	{
    fragment.bookmarks = BookmarkStore.getInstance().getBookmarks();
    fragment.handler.sendEmptyMessage( 0 );
	}
}
