/*
 * Image view that fetches its bitmap from a URL on a new thread, sets it on the main thread and
 * then fires an optional completion callback.
 */
package cn.renmezo.mico.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView {
	/**
	 * Static and bound to the main looper, so results land on the UI thread whichever thread posts
	 * them.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public SmartImageView(Context context) {
		super(context);
	}

	public void setImageUrl(String url) {
		setImageUrl(url, null);
	}

	public void setImageUrl(final String url, final OnCompleteListener listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream is = new URL(url).openStream();
					// A stream that does not decode gives null, which is still set and still fires
					// the listener.
					final Bitmap bitmap = BitmapFactory.decodeStream(is);
					is.close();
					handler.post(new Runnable() {
						@Override
						public void run() {
							setImageBitmap(bitmap);
							if (null != listener) {
								listener.onComplete();
							}
						}
					});
				} catch (IOException e) {
					// On an I/O error the listener is never called.
					Log.e("SmartImageView", "load failed: " + url, e);
				}
			}
		}.start();
	}

	public interface OnCompleteListener {
		void onComplete();
	}
}
