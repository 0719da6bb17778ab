/*
 * Pixel and bitmap helpers, including one that picks a normal or high-density image path.
 */
package cn.renmezo.mico.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.InputStream;

public class DisplayUtil {

	public static int dip2px(Context context, float dipValue) {
		// Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5, which gives 28.
		return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static Bitmap decodeBitmap(InputStream is) {
		return BitmapFactory.decodeStream(is);
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static String[] resolveImagePaths(DisplayMetrics dm, String images) {
		String[] paths = images.split(",");
		// Returns {normal, chosen}: "a.png,b.png" gives {a.png, b.png} at density 2 and {a.png,
		// a.png} at density 1.5.
		String path = (dm.density >= 2 && paths.length > 1) ? paths[1] : paths[0];
		return new String[] { paths[0], path };
	}
}
