/*
 * Chains the two fades: when fade-out ends, it removes the switcher's old view and starts the
 * fade-in of the new one.
 */
package cn.ralvotor.ad.transition;

import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {

	final FadeAdSwitcher owner;

	FadeOutListener(FadeAdSwitcher swicher) {
		owner = swicher;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.container.removeView(owner.oldView);
		owner.fadeInNewView();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
