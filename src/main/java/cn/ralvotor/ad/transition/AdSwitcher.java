/*
 * A single-method contract that receives a context, a newly built view and the container that view
 * is meant for.
 */
package cn.ralvotor.ad.transition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface AdSwitcher {
	void attach(Context context, View newView, ViewGroup container);
}
