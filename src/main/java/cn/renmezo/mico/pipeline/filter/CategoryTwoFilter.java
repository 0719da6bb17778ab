/*
 * Narrows CategoryFilter to parent matches only: with adId 5, an ad in category 5 under parent 2
 * is dropped.
 */
package cn.renmezo.mico.pipeline.filter;

import cn.renmezo.mico.model.bean.AppWallAdInfo;

// 只保留父分类为adId的广告
public class CategoryTwoFilter<T extends AppWallAdInfo> extends CategoryFilter<T> {

	@Override
	boolean accept(Integer adId, T info) {
		return adId.equals(info.getParentCategory());
	}
}
