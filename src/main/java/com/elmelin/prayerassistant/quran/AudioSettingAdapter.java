package com.elmelin.prayerassistant.quran;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelin.prayerassistant.R;

/**
 * Lists reader names. Each row shows the reader's picture and marks the selected reader.
 */
final class AudioSettingAdapter extends BaseAdapter 
{
	final QuranAudioSettingActivity activity;
	AudioSettingAdapter( QuranAudioSettingActivity activity )
	{
		this.activity = activity;
	}
	
  @Override
  public final int getCount() 
  {
  	return ( activity.readerNames != null )? activity.readerNames.size() : -1;
  }

  @Override
  public Object getItem( int position )
  {
      return activity.readerNames.get( position );
  }

  @Override
  public long getItemId( int position ) 
  {
      return position;
  }
  
  @Override
  public View getView( int position, View convertView, ViewGroup parent ) 
  {
      // A ViewHolder keeps references to children views to avoid unnecessary calls
      // to findViewById() on each row.
      AudioViewHolder holder;

      final String reader = activity.readerNames.get( position );
      
      // When convertView is not null, we can reuse it directly, there is no need
      // to re-inflate it. We only inflate a new View when the convertView supplied
      // by ListView is null.
      if ( convertView == null )
      {
          holder = new AudioViewHolder( activity );
          
          convertView = LayoutInflater.from(activity.selfActivity ).inflate( R.layout.read_suara_item, null );
          
          holder.icon = (ImageView) convertView.findViewById( R.id.quran_icon );
          holder.title = (TextView) convertView.findViewById( R.id.quran_text );
          holder.selectedIcon = (ImageView) convertView.findViewById( R.id.quran_icon_right );
          convertView.setTag( holder );
      } 
      else
      {
          // Get the ViewHolder back to get fast access to the TextView
          // and the ImageView.
          holder = (AudioViewHolder) convertView.getTag();
          convertView.setTag( holder );
      }

      // The reader's picture is a drawable named after the reader
      int id = activity.getResources().getIdentifier( reader.replace( " ", "_" ).toLowerCase(), "drawable", activity.getPackageName() );
      holder.icon.setImageResource( id );
      holder.title.setText( reader );
      // Rows are reused, so the right icon must be hidden explicitly on every row but the selected
      // reader's.
      if ( activity.selectedReader.equals( reader ) )
      {
      	holder.selectedIcon.setVisibility( View.VISIBLE );
      }
      else
      {
      	holder.selectedIcon.setVisibility( View.GONE );
      }

      return convertView;
  }
}
