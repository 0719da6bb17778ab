/*
 * Matches by category while tolerating a missing adId, then caps the result at count.
 */
package cn.renmezo.mico.pipeline.filter;

import cn.renmezo.mico.model.BusinessDataContext;
import cn.renmezo.mico.model.bean.AppWallAdInfo;

import java.util.List;

// 设置了adId时只保留分类为adId的广告，count大于0时最多保留count条
public class DefaultFilter<T extends AppWallAdInfo> extends CategoryFilter<T> {

	@Override
	public List<T> filter(BusinessDataContext<T> dataContext, List<T> adList) {
		List<T> result = super.filter(dataContext, adList);
		int count = dataContext.getCount();
		// With count 3 and 5 matches, the first 3 are kept, as a sublist view.
		return (count > 0 && result.size() > count) ? result.subList(0, count) : result;
	}

	@Override
	boolean accept(Integer adId, T info) {
		return null == adId || adId.equals(info.getCategory());
	}
}
