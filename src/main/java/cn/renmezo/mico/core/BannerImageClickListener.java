/*
 * Shows the download overlay when a banner image is tapped, and pauses auto-scroll while the
 * overlay is up.
 */
package cn.renmezo.mico.core;

import android.view.View;
import android.widget.RelativeLayout;

import cn.renmezo.mico.loopj.android.image.SmartImageView;
import cn.renmezo.mico.model.BusinessDataContext;
import cn.renmezo.mico.model.bean.BannerAdInfo;
import cn.renmezo.mico.widget.MyRelativeLayout;

class BannerImageClickListener implements View.OnClickListener {
	private BannerBusiness business;
	private BannerAdInfo info;
	private BusinessDataContext<BannerAdInfo> dataContext;
	private RelativeLayout.LayoutParams params;
	private MyRelativeLayout layout;

	BannerImageClickListener(BannerBusiness business, SmartImageView imgView, BannerAdInfo info,
			BusinessDataContext<BannerAdInfo> dataContext, RelativeLayout.LayoutParams params,
			MyRelativeLayout layout) {
		this.business = business;
		this.info = info;
		this.dataContext = dataContext;
		this.params = params;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// Scrolling stops before the overlay goes in; BannerOverlayListener removes the overlay
		// and restarts scrolling.
		business.viewPager.stopAutoScroll();
		// The context comes from the request's data context, so it is the one that was passed to
		// requestAdList.
		layout.addView(business.createDownloadOverlay(dataContext.getContext(),
				business.viewPager, params, layout, info));
	}
}
