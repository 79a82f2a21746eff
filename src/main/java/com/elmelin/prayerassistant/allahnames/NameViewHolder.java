/*
 * Holds one list row's four text views, so recycled rows skip repeated view lookups.
 */
package com.elmelin.prayerassistant.allahnames;

import android.widget.TextView;

public final class NameViewHolder
{
	final AllahNamesActivity activity;
	public TextView arabicView, transliterationView, meaningView, numberView;

	public NameViewHolder(AllahNamesActivity activity)
	{
		this.activity = activity;
	}
}
