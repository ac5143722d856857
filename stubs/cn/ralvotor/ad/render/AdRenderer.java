/*
 * Stand-in for the ad SDK's renderer (not the SDK's code): loads an item's data and makes its view.
 */
package cn.ralvotor.ad.render;

import android.content.Context;
import android.view.View;

public abstract class AdRenderer {
	private int[] position;

	public abstract void load(Context context, Object data) throws Exception;

	public abstract View createView(Context context);

	public void setPosition(int[] position) {
		this.position = position;
	}

	public int[] getPosition() {
		return position;
	}
}
