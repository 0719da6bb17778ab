/*
 * Records the selected banner page in BannerBusiness and saves it under the banner index key.
 */
package cn.renmezo.mico.core;

import android.content.Context;
import android.support.v4.view.ViewPager;

import cn.renmezo.mico.config.EncodedConstants;
import cn.renmezo.mico.model.bean.BannerAdInfo;

import java.util.List;

class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private BannerBusiness business;
	private Context context;

	BannerPageChangeListener(BannerBusiness business, Context context, List<BannerAdInfo> adList,
			String cacheExpires) {
		this.business = business;
		this.context = context;
	}

	@Override
	public void onPageSelected(int position) {
		business.currentIndex = position;
		// Saved with commit, a synchronous write, so the stored index matches the page as soon as
		// this returns.
		context.getSharedPreferences(EncodedConstants.SP_NAME, Context.MODE_PRIVATE).edit()
				.putInt(EncodedConstants.SP_KEY_BANNER_INDEX, position).commit();
	}
}
