/*
 * Fetches app-wall ads (ad type 5) through the shared loading pipeline, held as a lazily created
 * singleton. Each fetch builds an AdNode request inside a RootNode and packs it into a
 * BusinessDataContext with the URL, type, context, count and a new DbHelper. It then runs
 * AdDataLoader.load and returns its list directly to the caller. The node's category value later
 * decides which filter addFilterPipelineNode appends.
 */
package cn.renmezo.mico.core;

import android.content.Context;

import cn.renmezo.mico.config.EncodedConstants;
import cn.renmezo.mico.db.DbHelper;
import cn.renmezo.mico.model.BusinessDataContext;
import cn.renmezo.mico.model.bean.AppWallAdInfo;
import cn.renmezo.mico.model.node.AdNode;
import cn.renmezo.mico.model.node.RootNode;
import cn.renmezo.mico.pipeline.AdDataLoader;
import cn.renmezo.mico.pipeline.FilterPipeline;
import cn.renmezo.mico.pipeline.filter.CategoryFilter;
import cn.renmezo.mico.pipeline.filter.CategoryTwoFilter;
import cn.renmezo.mico.pipeline.filter.DefaultFilter;
import cn.renmezo.mico.util.RequestFieldSet;

import java.util.List;

public class AppWallBusiness extends BaseBusiness<AppWallAdInfo> {
	private static AppWallBusiness instance;

	/**
	 * Creates the instance on the first call; later calls return the same object.
	 */
	public static AppWallBusiness getInstance() {
		if (null == instance) {
			instance = new AppWallBusiness();
		}
		return instance;
	}

	/**
	 * Both hooks are empty, since the fetch methods return the loaded list straight to their
	 * callers.
	 */
	@Override
	void onRequestStart(BusinessDataContext<AppWallAdInfo> dataContext) {
	}

	@Override
	void onDataLoaded(BusinessDataContext<AppWallAdInfo> dataContext, List<AppWallAdInfo> adList) {
	}

	public List<AppWallAdInfo> fetchAppWalls(Context context, int count) {
		AdNode adNode = new AdNode();
		adNode.setAdType(getAdType()); // 设置拉取广告类型
		// Category 0 makes addFilterPipelineNode choose DefaultFilter.
		adNode.setCategory(0);

		RootNode rootNode = new RootNode();
		rootNode.setAd(adNode);

		BusinessDataContext<AppWallAdInfo> dataContext = new BusinessDataContext<AppWallAdInfo>();
		dataContext.setRequestData(rootNode);
		dataContext.setUrl(EncodedConstants.AD_REQUEST_URL);
		dataContext.setAdType(getAdType());
		dataContext.setContext(context);
		dataContext.setCount(count); // 拉取的数量
		dataContext.setDbHelper(new DbHelper<AppWallAdInfo>());
		AdDataLoader<AppWallAdInfo> loader = new AdDataLoader<AppWallAdInfo>();
		return loader.load(dataContext);
	}

	public List<AppWallAdInfo> fetchAppWallsByCategory(Context context,
			boolean isWithSubCategory, int categoryId) {
		AdNode adNode = new AdNode();
		adNode.setAdType(getAdType()); // 设置拉取广告类型
		// With sub-categories this is category 1, which selects CategoryFilter; without them it is
		// 0, which selects DefaultFilter. The category id is sent as the node's ad id.
		if (isWithSubCategory) {
			adNode.setCategory(1);
		} else {
			adNode.setCategory(0);
		}
		adNode.setAdId(categoryId);

		RootNode rootNode = new RootNode();
		rootNode.setAd(adNode);

		BusinessDataContext<AppWallAdInfo> dataContext = new BusinessDataContext<AppWallAdInfo>();
		dataContext.setRequestData(rootNode);
		dataContext.setContext(context);
		dataContext.setUrl(EncodedConstants.AD_REQUEST_URL);
		dataContext.setAdType(getAdType());
		dataContext.setCount(0);
		dataContext.setDbHelper(new DbHelper<AppWallAdInfo>());
		AdDataLoader<AppWallAdInfo> loader = new AdDataLoader<AppWallAdInfo>();
		return loader.load(dataContext);
	}

	@Override
	protected void addRequestParams(RequestFieldSet params) {
		// App-wall requests add these two field groups to the request parameters.
		params.add(EncodedConstants.APP_WALL_FIELD);
		params.add(EncodedConstants.APP_WALL_EXTRA_FIELD);
	}

	@Override
	public FilterPipeline addFilterPipelineNode(FilterPipeline pipeline,
			BusinessDataContext dataContext) {
		// 1 selects CategoryFilter, 2 selects CategoryTwoFilter, and anything else, including 0,
		// gets DefaultFilter. Neither fetch method here sets 2. A null category throws on
		// intValue().
		if (1 == dataContext.getRequestData().getAd()
				.getCategory().intValue()) {
			return pipeline.append(new CategoryFilter<AppWallAdInfo>());
		} else if (2 == dataContext
				.getRequestData().getAd().getCategory().intValue()) {
			return pipeline.append(new CategoryTwoFilter<AppWallAdInfo>());
		}
		return pipeline.append(new DefaultFilter<AppWallAdInfo>());
	}

	@Override
	public int getAdType() {
		return 5;
	}
}
