/*
 * Listens to the fade-out animation used on the settings screen's special section and sets that
 * layout to GONE when the animation ends, so the section keeps its space until it has fully faded.
 * Start and repeat do nothing.
 */
package com.elmelin.prayerassistant.setting;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class HideAnimationListener implements
		Animation.AnimationListener {

	final SettingsActivity activity;
	final LinearLayout layout;

	HideAnimationListener(SettingsActivity settingsActivity,
			final LinearLayout specialLayout) {
		this.activity = settingsActivity;
		this.layout = specialLayout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
