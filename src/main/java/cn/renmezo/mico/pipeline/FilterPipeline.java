/*
 * Chains filters in the order they were appended, each one receiving the previous one's output.
 */
package cn.renmezo.mico.pipeline;

import cn.renmezo.mico.model.BusinessDataContext;
import cn.renmezo.mico.pipeline.filter.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterPipeline {
	private List<Filter> filters = new ArrayList<Filter>();

	/**
	 * Returns this so appends can be chained.
	 */
	public FilterPipeline append(Filter filter) {
		filters.add(filter);
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> filter(BusinessDataContext<T> dataContext, List<T> adList) {
		for (Filter filter : filters) {
			adList = filter.filter(dataContext, adList);
		}
		// With no filters, the input list itself is returned.
		return adList;
	}
}
