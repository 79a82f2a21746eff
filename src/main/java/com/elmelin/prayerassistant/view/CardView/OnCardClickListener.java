package com.elmelin.prayerassistant.view.CardView;

import android.view.View;

/**
 * Interface for implementing listener to handle clicks.
 *
 */
public interface OnCardClickListener {
	/**
	 * Execute actions on card click.
	 *
	 * @param view     The card that was clicked.
	 * @param position The index of the card.
	 */
	public void onCardClick(View view, int position);
}
