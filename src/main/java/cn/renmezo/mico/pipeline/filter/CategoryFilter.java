/*
 * Keeps the app wall ads that match the request's adId; accept is the hook that subclasses
 * override.
 */
package cn.renmezo.mico.pipeline.filter;

import cn.renmezo.mico.model.BusinessDataContext;
import cn.renmezo.mico.model.bean.AppWallAdInfo;

import java.util.ArrayList;
import java.util.List;

// 保留分类为adId的广告，包括其子分类
public class CategoryFilter<T extends AppWallAdInfo> implements Filter<T> {

	@Override
	public List<T> filter(BusinessDataContext<T> dataContext, List<T> adList) {
		// For this class adId must be non-null, since accept calls equals on it.
		Integer adId = dataContext.getRequestData().getAd().getAdId();
		List<T> result = new ArrayList<T>();
		for (T info : adList) {
			if (accept(adId, info)) {
				result.add(info);
			}
		}
		return result;
	}

	boolean accept(Integer adId, T info) {
		// With adId 5, an ad in category 5 or under parent 5 passes; an ad in category 7 under
		// parent 6 does not.
		return adId.equals(info.getCategory()) || adId.equals(info.getParentCategory());
	}
}
