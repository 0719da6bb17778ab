/*
 * Download button of a banner overlay: it closes the overlay as its parent does, then starts the
 * download.
 */
package cn.renmezo.mico.core;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.renmezo.mico.model.bean.BannerAdInfo;
import cn.renmezo.mico.widget.AutoScrollViewPager;

class BannerDownloadListener extends BannerOverlayListener {

	BannerDownloadListener(BannerBusiness business, AutoScrollViewPager viewPager,
			RelativeLayout container, RelativeLayout downloadLayout, Context context,
			BannerAdInfo adInfo) {
		super(business, viewPager, container, downloadLayout, context, adInfo);
	}

	@Override
	public void onClick(View v) {
		// The overlay is dismissed and scrolling restarts before the download service is asked to
		// run.
		super.onClick(v);
		business.startDownloadService(context, adInfo);
	}
}
