package cn.ralvotor.ad.transition;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Hashtable;
import java.util.Vector;

/**
 * An ad: its items, which prepareAds turns into renderers,
 * and its actions by event name. The ad's caller fills both.
 */
public abstract class AdBase {
	protected Context adContext;

	public final Vector items = new Vector();

	public final Hashtable actions = new Hashtable();

	public AdBase(Context context, String adType, int ww, int wh) {
		this.adContext = context;
	}

	public abstract void prepareAds();

	public abstract void buildLayout(Context context, ViewGroup container);
}
