/*
 * One stage of FilterPipeline: it takes an ad list and returns the ads it keeps.
 */
package cn.renmezo.mico.pipeline.filter;

import cn.renmezo.mico.model.BusinessDataContext;

import java.util.List;

public interface Filter<T> {
	List<T> filter(BusinessDataContext<T> dataContext, List<T> adList);
}
