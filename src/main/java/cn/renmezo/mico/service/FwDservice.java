/*
 * Downloads an ad's URL into the app's external Downloads folder, handling one intent at a time on
 * the IntentService worker thread. The file is named after the URL's last path segment and is
 * written from the whole response body.
 */
package cn.renmezo.mico.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import cn.renmezo.mico.com.loopj.android.http.SyncHttpClient;
import cn.renmezo.mico.config.EncodedConstants;
import cn.renmezo.mico.model.bean.AdInfo;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

public class FwDservice extends IntentService {
	private static final String TAG = "FwDservice";

	public FwDservice() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		AdInfo info = (AdInfo) intent.getSerializableExtra(EncodedConstants.EXTRA_AD_INFO);
		// For a URL ending in /files/app.apk the file is app.apk in app-specific storage, and it
		// replaces any file of that name.
		final File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
				Uri.parse(info.getUrl()).getLastPathSegment());
		// The call is synchronous, so the download finishes before onHandleIntent returns and the
		// service moves on to the next intent.
		new SyncHttpClient().get(info.getUrl(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					FileOutputStream out = new FileOutputStream(file);
					out.write(responseBody);
					out.close();
				} catch (IOException e) {
					Log.e(TAG, "save failed: " + file, e);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				Log.e(TAG, "download failed: " + statusCode, error);
			}
		});
	}
}
