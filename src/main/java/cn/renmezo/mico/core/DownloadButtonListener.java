/*
 * Download button in an interstitial overlay: it dismisses the overlay and resumes scrolling, then
 * starts the download for the ad.
 */
package cn.renmezo.mico.core;

import android.view.View;
import android.widget.RelativeLayout;

import cn.renmezo.mico.model.bean.TableplaqueAdInfo;
import cn.renmezo.mico.widget.AutoScrollViewPager;

class DownloadButtonListener extends OverlayClickListener {

	DownloadButtonListener(AdView adView, AutoScrollViewPager viewPager, RelativeLayout container,
			RelativeLayout downloadLayout, TableplaqueAdInfo info) {
		super(adView, viewPager, container, downloadLayout, info);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		adView.startDownloadService(adView.context, info);
	}
}
