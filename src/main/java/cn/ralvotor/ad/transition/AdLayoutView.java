/*
 * Turns ad items into positioned views and hands them to a fade switcher. prepareAds must run
 * first: it converts each AdItem into an AdRenderer held in views and empties items. buildLayout
 * then creates each renderer's view and places it by absolute rectangle in one AbsoluteLayout
 * inside a vertical LinearLayout. For the "open current" click action it adds a spacer layout
 * above or below, chosen from screen orientation and where the container sits on screen. The
 * static slot fields carry that choice into FadeAdSwitcher and are shared by all instances.
 */
package cn.ralvotor.ad.transition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralvotor.ad.log.Logger;
import cn.ralvotor.ad.util.ScreenUtils;
import cn.ralvotor.ad.model.AdAction;
import cn.ralvotor.ad.model.AdItem;
import cn.ralvotor.ad.render.AdConfig;
import cn.ralvotor.ad.render.AdRenderer;
import cn.ralvotor.ad.render.AdRendererFactory;

import java.util.Vector;

public final class AdLayoutView extends AdBase {
	/**
	 * Holds AdRenderer objects built by prepareAds; buildLayout reads them by index, and index 0
	 * decides when the wrapper layouts get attached.
	 */
	protected Vector views = new Vector();

	private Context context;
	
	private float density = ScreenUtils.getDensity();

	private AdSwitcher switcher;

	private ImageView imageView;

	private RelativeLayout spacerLayout;
	
	/**
	 * Static, so the latest buildLayout of any instance sets it; 0 means unused, 1 means the
	 * container top is below mid-screen, 2 means above.
	 */
	public static int horizontalSlot = 0;

	public static int verticalSlot = 0;

	public AdLayoutView(Context context, String adType, int ww, int wh) {
		super(context, adType, ww, wh);
	}

	@Override
	public void prepareAds() {
		// A renderer whose load throws is still positioned and kept, while item types with no
		// renderer are dropped, so view indices can differ from item indices.
		int count = items.size();
		for (int c = 0; c < count; c++) {
			AdItem adItem = (AdItem) items.get(c);
			AdRenderer render = AdRendererFactory.create(adItem
					.getType());
			if (render != null) {
				try {
					render.load(adContext, adItem.getData());
				} catch (Exception e) {
					Logger.error(e.toString());
				}
				render.setPosition(adItem.getPosition());
				views.add(render);
			}
		}
		// Clearing items means a second call adds no duplicate renderers.
		items.clear();
	}
	
	/**
	 * Reused buffer for getLocationOnScreen; index 1 is the container's top on screen.
	 */
	private int[] location = new int[2];

	@Override
	public void buildLayout(Context context, ViewGroup container) {
		this.context = context;
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		final ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(linearLayoutParams);
		linearLayout.setId(100000);

		AbsoluteLayout layout = new AbsoluteLayout(context);
		layout.setLayoutParams(linearLayoutParams);
		final int viewCount = views.size();
		for (int i = 0; i < viewCount; i += 1) {
			AdRenderer render = (AdRenderer) views.get(i);
			View visualView = render.createView(context);
			if (visualView != null) {
				final int[] ps = render.getPosition();
				final int x;
				final int y;
				final int w;
				final int h;
				// ps 为起点和终点坐标,需要时按密度换算
				if (ScreenUtils.needsScaling()) {
					// Positions hold start and end corners; for example ps {30,60,330,160} with
					// density 1.5 gives x 20, y 40, w 220-20=200, h 106-40=66.
					x = (int) (ps[0] / density);
					y = (int) (ps[1] / density);
					w = (int) (ps[2] / density) - x;
					h = (int) (ps[3] / density) - y;
				} else {
					x = ps[0];
					y = ps[1];
					w = ps[2] - x;
					h = ps[3] - y;
				}
				Logger.debug("rect:" + x +" "+ y +" "+ w+" "+h);
				final AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
						w, h, x, y);
				
				container.getLocationOnScreen(location);
				
				//-------- 初始化横纵向位置 ----------------------
				// 屏幕分界线
				final int centerY = ScreenUtils.getScreenHeight() / 2;
				// 横屏时
				if (ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight()) {
					// Landscape sets the vertical slot from the container's top versus half the
					// screen height; portrait without sidePlacement only zeroes verticalSlot and
					// keeps horizontalSlot from an earlier call.
					horizontalSlot = 0;
					if (location[1] > centerY) {
						verticalSlot = 1;
					} else {
						verticalSlot = 2;
					}
				} else {
					verticalSlot = 0;
				}
				// 竖屏时
				if (AdConfig.sidePlacement && ScreenUtils.getScreenWidth() < ScreenUtils.getScreenHeight()) {
					verticalSlot = 0;
					if (location[1] > centerY) {
						horizontalSlot = 1;
					} else {
						horizontalSlot = 2;
					}
				}
				// Requires the click action to have at least one command and, when it is "open", a
				// String "target" parameter.
				AdAction adAction = (AdAction) this.actions.get("click");
				if (adAction != null
						&& adAction.getCommands()[0].getName().equals("open")
						&& ((String) adAction.getCommands()[0].getParams().get("target"))
								.equals("current")) {
					// Only the first view creates the spacer and attaches the wrapper; later views
					// go into the AbsoluteLayout already in the tree.
					if (i == 0) {
						RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(
								w, 15);
						imageView = new ImageView(context);
						imageView.setLayoutParams(imageViewLayoutParams);
						imageView.setAdjustViewBounds(true);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						imageView.setId(100001);

						spacerLayout = new RelativeLayout(context);
						spacerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.FILL_PARENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT));
						spacerLayout.setId(100002);

						// Slot 1 (container in the lower half) puts the ad above the spacer;
						// otherwise the spacer comes first.
						if (horizontalSlot == 1 || verticalSlot == 1) {
							visualView.setLayoutParams(layoutParams);
							layout.addView(visualView);
							linearLayout.addView(layout);
							linearLayout.addView(spacerLayout);
						} else {
							linearLayout.addView(spacerLayout);
							visualView.setLayoutParams(layoutParams);
							layout.addView(visualView);
							linearLayout.addView(layout);
						}
					} else {
						visualView.setLayoutParams(layoutParams);
						layout.addView(visualView);
					}
				} else {
					visualView.setLayoutParams(layoutParams);
					layout.addView(visualView);
					// If renderer 0 gives no view, the AbsoluteLayout is never added to the
					// LinearLayout in this branch.
					if (i == 0) {
						linearLayout.addView(layout);
					}
				}
			}
		}
		// The switcher gets the slot values left by the last view in the loop.
		switcher = new FadeAdSwitcher(horizontalSlot, verticalSlot);
		switcher.attach(this.context, linearLayout, container);
	}

}
