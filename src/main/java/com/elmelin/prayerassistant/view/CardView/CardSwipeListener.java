package com.elmelin.prayerassistant.view.CardView;

import android.widget.RelativeLayout;

import com.a.a.a_2;
import com.a.a.b;
import com.a.a.d;
import com.a.a.s;
import com.elmelin.prayerassistant.view.ThemeToggleLayout;

class CardSwipeListener implements b {
	final CardView owner;
	final RelativeLayout frontLayout;
	final RelativeLayout backLayout;
	CardSwipeListener(CardView owner, RelativeLayout frontLayout, RelativeLayout backLayout) {
		this.owner = owner;
		this.frontLayout = frontLayout;
		this.backLayout = backLayout;
	}
	@Override
	public void a(a_2 animation) {
		// Both cards' ThemeToggleLayout backgrounds are toggled when a runs.
		if (frontLayout.getChildAt(0) instanceof ThemeToggleLayout) {
			((ThemeToggleLayout) frontLayout.getChildAt(0)).toggleBackground();
		}
		if (backLayout.getChildAt(0) instanceof ThemeToggleLayout) {
			((ThemeToggleLayout) backLayout.getChildAt(0)).toggleBackground();
		}
		// Setting animating makes CardClickListener start no new swap.
		owner.animating = true;
	}
	@Override
	public void c(a_2 animation) {}
	@Override
	public void b(a_2 animation) {
		// Runs only while animating is still set. The flag is cleared afterwards either way.
		if (owner.animating) {
			// Brings child 0 to the front and sets the old top card to fadeAlpha.
			frontLayout.bringToFront();

			d appear = new d();
			appear.a(new a_2[]{s.a(backLayout, "alpha", new float[]{owner.fadeAlpha})});

			appear.b(300).a();
			owner.requestLayout();
		}
		owner.animating = false;
	}
	@Override
	public void d(a_2 animation) {}
}
