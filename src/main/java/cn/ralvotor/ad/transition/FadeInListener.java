/*
 * Animation listener that, when the watched animation ends, clears its owning switcher's oldView;
 * start and repeat events are ignored.
 */
package cn.ralvotor.ad.transition;

import android.view.animation.Animation;

class FadeInListener implements Animation.AnimationListener {

	final FadeAdSwitcher owner;

	FadeInListener(FadeAdSwitcher swicher) {
		owner = swicher;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.oldView = null;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
