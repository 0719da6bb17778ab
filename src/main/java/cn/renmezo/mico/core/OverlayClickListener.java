/*
 * Dismisses an interstitial download overlay and resumes auto-scroll; DownloadButtonListener
 * builds on it.
 */
package cn.renmezo.mico.core;

import android.view.View;
import android.widget.RelativeLayout;

import cn.renmezo.mico.model.bean.TableplaqueAdInfo;
import cn.renmezo.mico.widget.AutoScrollViewPager;

class OverlayClickListener implements View.OnClickListener {
	/**
	 * Package-private so the subclass can reach the ad view and the bean.
	 */
	AdView adView;
	AutoScrollViewPager viewPager;
	RelativeLayout container;
	RelativeLayout downloadLayout;
	TableplaqueAdInfo info;

	OverlayClickListener(AdView adView, AutoScrollViewPager viewPager, RelativeLayout container,
			RelativeLayout downloadLayout, TableplaqueAdInfo info) {
		this.adView = adView;
		this.viewPager = viewPager;
		this.container = container;
		this.downloadLayout = downloadLayout;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		container.removeView(downloadLayout);
		// Resumes with the pager's stored interval; any pending scroll is replaced, not doubled.
		viewPager.startAutoScroll();
	}
}
