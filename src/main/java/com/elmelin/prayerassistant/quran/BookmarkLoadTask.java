package com.elmelin.prayerassistant.quran;

import com.elmelin.prayerassistant.database.BookmarkStore;

/**
 * Hands the loaded bookmarks to the handler in message 0, which stores them on the fragment on the
 * main thread, where the list's adapter reads them.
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
    fragment.handler.obtainMessage( 0, BookmarkStore.getInstance().getBookmarks() ).sendToTarget();
	}
}
