/*
 * Lists saved Quran bookmarks and opens the reader at a tapped bookmark's sura and aya. Each
 * resume starts a background BookmarkLoadTask bound to this fragment; the handler and
 * BookmarkListAdapter are also built around the fragment and share its bookmarks list. A long
 * press opens a confirmation dialog whose BookmarkDeleteListener receives the pressed position.
 */
package com.elmelin.prayerassistant.quran;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelin.prayerassistant.Base.BaseFragment;
import com.elmelin.prayerassistant.Entity.Bookmark;
import com.elmelin.prayerassistant.R;
import com.elmelin.prayerassistant.view.ConfirmDialog;

import java.util.ArrayList;

public class BookmarkFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	 ListView listView;
	 TextView emptyView;

	 ArrayList<Bookmark> bookmarks;
	 BookmarkListAdapter adapter;
	 
	 Handler handler = new BookmarkHandler(this);
	
	@Override
    public void onCreate(final Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        bookmarks = new ArrayList<Bookmark>();
    }

	@Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		RelativeLayout layout = (RelativeLayout)inflater.inflate(R.layout.fragment_bookmarks, null);
        emptyView = (TextView) layout.findViewById(R.id.bookmarkEmptyView);
        listView = (ListView) layout.findViewById(R.id.bookmarkListView);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        
        adapter = new BookmarkListAdapter(this);
        listView.setAdapter(adapter);
        
        return layout;
    }
	
    @Override
    public void onDestroy()  {
    	super.onDestroy();
    	
    }

	@Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final Intent intent  = new Intent(activity, ReadActivity.class);
		// The list position indexes straight into bookmarks, so the adapter must show entries in
		// the same order as this list.
		Bookmark bookmark = bookmarks.get(position);
        // These three extra keys must match the names the receiving activity looks up.
        intent.putExtra("BOOKMARKJUMP",true);
		intent.putExtra("EXTRA_SURA", bookmark.getSuraId());
		intent.putExtra("EXTRA_AYA", bookmark.getAyaId());
        startActivity(intent);
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent,View view,int position,long id) {
		ConfirmDialog dialog = new ConfirmDialog(activity, R.style.MyDialog);
		dialog.setListener(new BookmarkDeleteListener(this,position));
		
		dialog.show();
		
		// Returning true consumes the long press so onItemClick does not also fire.
		return true;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Starts a fresh thread on every resume, so loading runs off the main thread and repeats
		// each time the fragment returns to the foreground.
		new Thread(new BookmarkLoadTask(this)).start();
	}
}
