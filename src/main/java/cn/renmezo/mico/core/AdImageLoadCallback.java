/*
 * Shows the close button and starts auto-scrolling once an ad image has loaded.
 */
package cn.renmezo.mico.core;

import android.view.View;
import android.widget.ImageView;

import cn.renmezo.mico.loopj.android.image.SmartImageView;

class AdImageLoadCallback implements SmartImageView.OnCompleteListener {
	private AdView adView;
	private ImageView close;

	AdImageLoadCallback(AdView adView, ImageView close) {
		this.adView = adView;
		this.close = close;
	}

	@Override
	public void onComplete() {
		close.setVisibility(View.VISIBLE);
		// The interval is set before scheduling so the scrolls that reschedule themselves later
		// keep the same period.
		adView.viewPager.setInterval(adView.intervalMillis);
		adView.viewPager.startAutoScroll(adView.intervalMillis);
	}
}
