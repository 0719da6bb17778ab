/*
 * Tracks the visible interstitial page both in the AdView and in shared preferences.
 */
package cn.renmezo.mico.core;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import cn.renmezo.mico.config.EncodedConstants;
import cn.renmezo.mico.model.bean.TableplaqueAdInfo;

import java.util.List;

class AdPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private AdView adView;
	private Context context;

	AdPageChangeListener(AdView adView, List<TableplaqueAdInfo> adInfos, LinearLayout outerLL,
			Context context, List<View> views) {
		this.adView = adView;
		this.context = context;
	}

	@Override
	public void onPageSelected(int position) {
		adView.currentIndex = position;
		// commit writes synchronously, so the stored index is current as soon as the page changes;
		// this uses the interstitial key, not the banner one.
		context.getSharedPreferences(EncodedConstants.SP_NAME, Context.MODE_PRIVATE).edit()
				.putInt(EncodedConstants.SP_KEY_TABLEPLAQUE_INDEX, position).commit();
	}
}
