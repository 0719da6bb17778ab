/*
 * Opens an asset stream, logging and returning null when it can't be opened; the caller must close
 * the stream.
 */
package cn.renmezo.mico.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class ResourceUtil {

	public static InputStream openAsset(Context context, String name) {
		try {
			return context.getAssets().open(name);
		} catch (IOException e) {
			Log.e("ResourceUtil", "asset not found: " + name, e);
			return null;
		}
	}
}
