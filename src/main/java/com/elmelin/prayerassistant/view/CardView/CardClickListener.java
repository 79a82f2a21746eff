/*
 * Forwards a card click to the owning CardView's listener at position 0, then starts a card swap
 * unless one is animating.
 */
package com.elmelin.prayerassistant.view.CardView;

import android.view.View;

class CardClickListener implements View.OnClickListener {
	final CardView owner;
	CardClickListener(CardView owner) { this.owner = owner; }
	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onCardClick(v, 0);
		}
		if (!owner.animating) {
			owner.dismissTopCard();
		}
	}
}
