/*
 * Closes a banner's download overlay and resumes auto-scroll; BannerDownloadListener extends it to
 * also start a download.
 */
package cn.renmezo.mico.core;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.renmezo.mico.model.bean.BannerAdInfo;
import cn.renmezo.mico.widget.AutoScrollViewPager;

class BannerOverlayListener implements View.OnClickListener {
	/**
	 * These fields are package-private so the download subclass can reuse them.
	 */
	BannerBusiness business;
	AutoScrollViewPager viewPager;
	RelativeLayout container;
	RelativeLayout downloadLayout;
	Context context;
	BannerAdInfo adInfo;

	BannerOverlayListener(BannerBusiness business, AutoScrollViewPager viewPager,
			RelativeLayout container, RelativeLayout downloadLayout, Context context,
			BannerAdInfo adInfo) {
		this.business = business;
		this.viewPager = viewPager;
		this.container = container;
		this.downloadLayout = downloadLayout;
		this.context = context;
		this.adInfo = adInfo;
	}

	@Override
	public void onClick(View v) {
		container.removeView(downloadLayout);
		// Resumes with the pager's stored interval; the restart replaces any pending scroll rather
		// than adding a second one.
		viewPager.startAutoScroll();
	}
}
