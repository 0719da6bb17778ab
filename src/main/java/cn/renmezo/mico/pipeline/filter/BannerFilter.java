/*
 * Keeps the banner ads that can be shown, in their original order, in a new list.
 */
package cn.renmezo.mico.pipeline.filter;

import cn.renmezo.mico.model.BusinessDataContext;
import cn.renmezo.mico.model.bean.BannerAdInfo;

import java.util.ArrayList;
import java.util.List;

// 保留网页广告(kind为4)和有横幅图片的广告
public class BannerFilter<T extends BannerAdInfo> implements Filter<T> {

	@Override
	public List<T> filter(BusinessDataContext<T> dataContext, List<T> adList) {
		List<T> result = new ArrayList<T>();
		for (T info : adList) {
			// kind is unboxed, so every ad needs a kind; an ad of kind 4 passes even without an
			// image.
			if (4 == info.getKind().intValue() || null != info.getBannerImg()) {
				result.add(info);
			}
		}
		return result;
	}
}
