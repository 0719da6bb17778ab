/*
 * Decodes response bodies into text. The byte-array onSuccess and onFailure callbacks turn the
 * body into a String with the handler's charset, then forward it to the abstract String variants
 * that subclasses implement. The charset defaults to UTF-8.
 */
package cn.renmezo.mico.com.loopj.android.http;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public abstract class TextHttpResponseHandler extends AsyncHttpResponseHandler {
	private static final String LOG_TAG = "TextHttpResponseHandler";

	public TextHttpResponseHandler() {
		this("UTF-8");
	}

	public TextHttpResponseHandler(String encoding) {
		setCharset(encoding);
	}

	public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

	public abstract void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable);

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
		onSuccess(statusCode, headers, getResponseString(responseBytes, getCharset()));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
		onFailure(statusCode, headers, getResponseString(responseBytes, getCharset()), throwable);
	}

	/**
	 * Returns null for a null body. It also returns null when the charset name is unsupported,
	 * after logging the error, so responseString in the callbacks may be null.
	 */
	public static String getResponseString(byte[] stringBytes, String charset) {
		try {
			return (stringBytes == null) ? null : new String(stringBytes, charset);
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "Encoding response into string failed", e);
			return null;
		}
	}

}
