package com.elmelin.prayerassistant.quran;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmelin.prayerassistant.Entity.Bookmark;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.util.FontLoader;

/**
 * Lists the fragment's bookmarks, reusing row views through BookmarkViewHolder.
 */
final class BookmarkListAdapter extends BaseAdapter 
{
	final BookmarkFragment fragment;
	
	public BookmarkListAdapter( BookmarkFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
  public final int getCount() 
  {
      return fragment.bookmarks.size();
  }

	@Override
  public Object getItem(int position) 
  {
      return fragment.bookmarks.get( position );
  }


	@Override
  public long getItemId(int position)
  {
      // Ids are row positions, so a bookmark's id changes when earlier bookmarks are added or
      // removed.
      return position;
  }

	@Override
  public View getView(int position, View convertView, ViewGroup parent) 
  {
		final Bookmark bookmark = fragment.bookmarks.get( position );
      // A ViewHolder keeps references to children views to avoid unnecessary calls
      // to findViewById() on each row.
      BookmarkViewHolder holder;

      // When convertView is not null, we can reuse it directly, there is no need
      // to re-inflate it. We only inflate a new View when the convertView supplied
      // by ListView is null.
      if ( convertView == null )
      {
          holder = new BookmarkViewHolder( fragment );
          convertView = fragment.activity.getLayoutInflater().inflate( R.layout.book_mark_item_layout, parent, false );
          
          holder.transliterationView = (TextView) convertView.findViewById( R.id.bookmark_transliteration_cell );
          holder.ayaView = (TextView) convertView.findViewById( R.id.aya_number );
          holder.suraNameView = (TextView) convertView.findViewById( R.id.sura_name_cell );
          
          convertView.setTag( holder );
      } else {
          // Get the ViewHolder back to get fast access to the TextViews.
          holder = (BookmarkViewHolder) convertView.getTag();
          convertView.setTag( holder );
      }

      holder.transliterationView.setText( bookmark.getTransliteration() );
      // The aya string resource takes the aya number as its format argument.
      holder.ayaView.setText( fragment.getResources().getString( R.string.aya, Integer.valueOf( bookmark.getAyaId() ) ) );
      holder.suraNameView.setText( bookmark.getSuraName() );
      // The shared font is set on every bind, so reused rows get it too.
      holder.suraNameView.setTypeface( FontLoader.getInstance( fragment.activity ).getTypeface() );

      return convertView;
  }
}
