/*
 * Opens the download overlay over an interstitial ad image when the image is tapped.
 */
package cn.renmezo.mico.core;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.renmezo.mico.loopj.android.image.SmartImageView;
import cn.renmezo.mico.model.bean.TableplaqueAdInfo;
import cn.renmezo.mico.widget.MyRelativeLayout;

class AdImageClickListener implements View.OnClickListener {
	private AdView adView;
	private TableplaqueAdInfo info;
	private RelativeLayout.LayoutParams params;
	private MyRelativeLayout container;
	private Context context;

	AdImageClickListener(AdView adView, SmartImageView imgView, TableplaqueAdInfo info,
			RelativeLayout.LayoutParams params, MyRelativeLayout container, Context context) {
		this.adView = adView;
		this.info = info;
		this.params = params;
		this.container = container;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Stopped first so the pager does not turn under the overlay; OverlayClickListener
		// restarts scrolling when the overlay is dismissed.
		adView.viewPager.stopAutoScroll();
		// createDownloadOverlay builds the view from the stored params and bean.
		container.addView(adView.createDownloadOverlay(context, adView.viewPager, params,
				container, info));
	}
}
