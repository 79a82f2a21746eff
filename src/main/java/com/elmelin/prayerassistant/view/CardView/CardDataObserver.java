package com.elmelin.prayerassistant.view.CardView;

import android.database.DataSetObserver;

/**
 * Lays the card stack out again when its data changes. Nothing registers it yet.
 */
class CardDataObserver extends DataSetObserver {
    final CardView owner;

    CardDataObserver(CardView owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.requestLayout();
    }
}
