/*
 * Web view with JavaScript on, links kept inside it, and a thin progress bar along the top that
 * hides once the page has fully loaded.
 */
package cn.renmezo.mico.widget;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {
	private ProgressBar progressBar;

	public ProgressWebView(Context context) {
		super(context);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// WebView's own layout params take width, height, x and y: full width, 5 pixels high, at
		// the top left.
		progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 5, 0, 0));
		addView(progressBar);
		getSettings().setJavaScriptEnabled(true);
		// 链接在本WebView中打开
		setWebViewClient(new WebViewClient());
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				progressBar.setVisibility(100 == newProgress ? GONE : VISIBLE);
			}
		});
	}
}
