/*
 * Holds a search row's four text views so recycled rows skip findViewById.
 */
package com.elmelin.prayerassistant.quran;

import android.widget.TextView;

class SearchResultHolder {
    public TextView arabicView;
    public TextView ayaView;
    public TextView placeholderView;
    public TextView transliterationView;
}
