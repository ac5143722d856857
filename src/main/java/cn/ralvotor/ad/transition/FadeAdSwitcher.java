/*
 * Swaps the container's content with fades. attach keeps the context, container and new view; when
 * the container has a child, the first child fades out for 1000 ms, and FadeOutListener removes it
 * and calls fadeInNewView, which adds the new view and fades it in. An empty container must be a
 * RelativeLayout: it is centred horizontally and gets the view at once.
 */
package cn.ralvotor.ad.transition;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

public class FadeAdSwitcher implements AdSwitcher {
	private int horizontalMode;

	private int verticalMode;

	private Context context;

	/**
	 * Package-visible so FadeOutListener can remove oldView from it.
	 */
	ViewGroup container;

	View oldView = null;

	private View newView = null;

	public FadeAdSwitcher(int horizontalMode, int verticalMode) {
		this.horizontalMode = horizontalMode;
		this.verticalMode = verticalMode;
	}

	/**
	 * Runs only from FadeOutListener, after the old view is gone.
	 */
	final void fadeInNewView() {
		final Animation anim = AnimationUtils.loadAnimation(context,
				android.R.anim.fade_in);
		anim.setAnimationListener(new FadeInListener(this));
		anim.setDuration(1000);
		container.addView(newView);
		newView.startAnimation(anim);
	}

	private void fadeOutOldView() {
		final Animation anim = AnimationUtils.loadAnimation(context,
				android.R.anim.fade_out);
		anim.setDuration(1000);
		anim.setAnimationListener(new FadeOutListener(this));
		oldView.startAnimation(anim);
	}

	@Override
	public void attach(Context context, View newView, ViewGroup container) {
		this.context = context;
		this.container = container;
		this.newView = newView;
		if (this.container.getChildCount() > 0) {
			// Only the first child is faded and removed; any others stay.
			oldView = this.container.getChildAt(0);
			fadeOutOldView();
		} else {

			((RelativeLayout) container)
					.setGravity(Gravity.CENTER_HORIZONTAL);
			container.addView(newView);
		}
	}
}
