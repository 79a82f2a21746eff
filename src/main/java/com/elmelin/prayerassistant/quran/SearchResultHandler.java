/*
 * Handles message 1 by refreshing the result list when results exist and dismissing the loading
 * dialog in either case. Every message is then passed to the base handler.
 */
package com.elmelin.prayerassistant.quran;

import android.os.Handler;
import android.os.Message;

class SearchResultHandler extends Handler
{
	final QuranSearchActivity activity;
	SearchResultHandler( QuranSearchActivity activity )
	{
		this.activity = activity;
	}
	
  public void handleMessage( Message msg )
  {  
	  switch ( msg.what ) 
	  {
	  	case 1:
	  		if ( activity.results != null )
	  		{
	  			activity.adapter.notifyDataSetChanged();
	  		}
	  		activity.loadingDialog.dismiss();
	  		break;
	  }
	  super.handleMessage( msg );
  }
}
