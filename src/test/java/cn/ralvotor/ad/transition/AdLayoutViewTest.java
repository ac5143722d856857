/*
 * Robolectric tests of how AdLayoutView turns its items into views inside a container. Image items
 * become ImageViews placed in an AbsoluteLayout that sits in a LinearLayout, and items of an
 * unknown type are dropped. A click action that opens in the current view adds a spacer ahead of
 * the layout. A second ad built into the same container replaces the first one only after its
 * transition has run.
 */
package cn.ralvotor.ad.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralvotor.ad.model.AdAction;
import cn.ralvotor.ad.model.AdItem;
import cn.ralvotor.ad.render.AdRendererFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdLayoutViewTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final RelativeLayout container = new RelativeLayout(activity);

	/**
	 * Encodes a real 4x4 PNG, so image items carry bytes that can be decoded into a bitmap.
	 */
	private static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Fills items directly, as the ad's caller is meant to do, for a 320x50 banner.
	 */
	private AdLayoutView ad(AdItem... items) {
		AdLayoutView ad = new AdLayoutView(activity, "banner", 320, 50);
		Collections.addAll(ad.items, items);
		return ad;
	}

	@Test
	public void imageItemsAreLaidOutAtTheirRectanglesAndUnknownTypesSkipped() {
		// Rectangles are given as left, top, right, bottom: 10,20,110,70 is laid out at 10,20 with
		// a size of 100x50, and 200,0,300,40 at 200,0 with 100x40.
		AdLayoutView ad = ad(new AdItem(AdRendererFactory.TYPE_IMAGE, png(), 10, 20, 110, 70),
				new AdItem("video", png(), 0, 0, 50, 50),
				new AdItem(AdRendererFactory.TYPE_IMAGE, png(), 200, 0, 300, 40));
		ad.prepareAds();
		// prepareAds consumes the items vector, leaving it empty once the renderers are made.
		assertEquals(0, ad.items.size());
		ad.buildLayout(activity, container);

		LinearLayout linear = (LinearLayout) container.getChildAt(0);
		AbsoluteLayout layout = (AbsoluteLayout) linear.getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertRect(layout.getChildAt(0), 10, 20, 100, 50);
		assertRect(layout.getChildAt(1), 200, 0, 100, 40);
	}

	/**
	 * Compares position and size as one string, so a failure shows the whole rectangle at once.
	 */
	private static void assertRect(View view, int x, int y, int w, int h) {
		AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
		assertEquals(ImageView.class, view.getClass());
		assertEquals(x + "," + y + " " + w + "x" + h, p.x + "," + p.y + " " + p.width + "x" + p.height);
	}

	@Test
	public void clickOpeningInTheCurrentViewAddsTheSpacer() {
		AdLayoutView ad = ad(new AdItem(AdRendererFactory.TYPE_IMAGE, png(), 0, 0, 320, 50),
				new AdItem(AdRendererFactory.TYPE_IMAGE, png(), 200, 0, 300, 40));
		ad.actions.put("click", new AdAction(new AdAction.Command("open",
				Collections.singletonMap("target", "current"))));
		ad.prepareAds();
		ad.buildLayout(activity, container);

		ViewGroup linear = (ViewGroup) container.getChildAt(0);
		assertEquals(2, linear.getChildCount());
		// The spacer comes first in the LinearLayout, and the AbsoluteLayout follows it.
		assertEquals(100002, linear.getChildAt(0).getId());
		assertEquals(AbsoluteLayout.class, linear.getChildAt(1).getClass());
		// The second item is still child 1 of the AbsoluteLayout, with the same rectangle it gets
		// without the spacer.
		assertRect(((ViewGroup) linear.getChildAt(1)).getChildAt(1), 200, 0, 100, 40);
	}

	@Test
	public void aSecondAdFadesTheFirstOutAndItselfIn() {
		activity.setContentView(container);
		AdLayoutView first = ad(new AdItem(AdRendererFactory.TYPE_IMAGE, png(), 0, 0, 320, 50));
		first.prepareAds();
		first.buildLayout(activity, container);
		View firstView = container.getChildAt(0);

		AdLayoutView second = ad(new AdItem(AdRendererFactory.TYPE_IMAGE, png(), 0, 0, 320, 50));
		second.prepareAds();
		second.buildLayout(activity, container);
		// While the transition runs, the container still shows only the first ad's view.
		assertSame(firstView, container.getChildAt(0));
		assertEquals(1, container.getChildCount());

		// Forty idle steps of 100 ms move the main looper's clock on 4 s, so the fade animations
		// end and their completion callbacks run.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(1, container.getChildCount());
		View secondView = container.getChildAt(0);
		// Once the transition ends, the only child is the new view, and it carries no animation.
		assertEquals(100000, secondView.getId());
		assertNotSame(firstView, secondView);
		assertNull(secondView.getAnimation());
	}
}
