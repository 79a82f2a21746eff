/*
 * Runs around a CardView card swap animation. At the start, it flips the look of each layout's
 * first child that is a ThemeToggleLayout and marks the owner as animating. At the end, it raises
 * frontLayout to the top, fades backLayout to the owner's fadeAlpha over 300 ms and requests a
 * layout. CardView.dismissTopCard passes its old bottom card as frontLayout and its old top card
 * as backLayout.
 */
package com.elmelin.prayerassistant.view.CardView;

import android.widget.RelativeLayout;

import com.elmelin.prayerassistant.view.ThemeToggleLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

class CardSwipeListener implements Animator.AnimatorListener {
	final CardView owner;
	final RelativeLayout frontLayout;
	final RelativeLayout backLayout;
	CardSwipeListener(CardView owner, RelativeLayout frontLayout, RelativeLayout backLayout) {
		this.owner = owner;
		this.frontLayout = frontLayout;
		this.backLayout = backLayout;
	}
	@Override
	public void onAnimationStart(Animator animation) {
		// Both cards' ThemeToggleLayout backgrounds are toggled when the swap starts.
		if (frontLayout.getChildAt(0) instanceof ThemeToggleLayout) {
			((ThemeToggleLayout) frontLayout.getChildAt(0)).toggleBackground();
		}
		if (backLayout.getChildAt(0) instanceof ThemeToggleLayout) {
			((ThemeToggleLayout) backLayout.getChildAt(0)).toggleBackground();
		}
		// Cleared again in onAnimationEnd; while it is true, CardClickListener does not start
		// another swap.
		owner.animating = true;
	}
	@Override
	public void onAnimationCancel(Animator animation) {}
	@Override
	public void onAnimationEnd(Animator animation) {
		if (owner.animating) {
			frontLayout.bringToFront();

			AnimatorSet appear = new AnimatorSet();
			appear.playTogether(new Animator[]{ObjectAnimator.ofFloat(backLayout, "alpha", new float[]{owner.fadeAlpha})});

			appear.setDuration(300).start();
			owner.requestLayout();
		}
		owner.animating = false;
	}
	@Override
	public void onAnimationRepeat(Animator animation) {}
}
