/*
 * Closes an ad view: stops its pending scroll, then detaches the view from its parent.
 */
package cn.renmezo.mico.core;

import android.view.View;
import android.view.ViewGroup;

class CloseButtonListener implements View.OnClickListener {
	private AdView adView;

	CloseButtonListener(AdView adView) {
		this.adView = adView;
	}

	@Override
	public void onClick(View v) {
		adView.viewPager.stopAutoScroll();
		((ViewGroup) adView.getParent()).removeView(adView);
	}
}
