/*
 * Stand-in for the ad SDK's renderer factory (not the SDK's code): image ads only.
 */
package cn.ralvotor.ad.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

public class AdRendererFactory {
	public static final String TYPE_IMAGE = "image";

	/** a renderer for the type, or null for a type it does not know */
	public static AdRenderer create(String type) {
		if (TYPE_IMAGE.equals(type)) {
			return new ImageRenderer();
		}
		return null;
	}

	/** shows the item's data, the bytes of an image, in an ImageView */
	static class ImageRenderer extends AdRenderer {
		private Bitmap bitmap;

		@Override
		public void load(Context context, Object data) throws Exception {
			byte[] bytes = (byte[]) data;
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			if (bitmap == null) {
				throw new IOException("not an image");
			}
		}

		@Override
		public View createView(Context context) {
			ImageView view = new ImageView(context);
			view.setImageBitmap(bitmap);
			return view;
		}
	}
}
