/*
 * Runs the common flow for one ad type: requestAdList builds the request, loads ads on a worker
 * thread through AdDataLoader, then hands the filtered list back on the handler's thread.
 * Subclasses supply the type number, extra request fields, filters and what to do with the loaded
 * ads.
 */
package cn.renmezo.mico.core;

import android.content.Context;
import android.os.Handler;

import cn.renmezo.mico.config.EncodedConstants;
import cn.renmezo.mico.db.DbHelper;
import cn.renmezo.mico.db.dao.Setting;
import cn.renmezo.mico.model.BusinessDataContext;
import cn.renmezo.mico.model.node.AdNode;
import cn.renmezo.mico.model.node.RootNode;
import cn.renmezo.mico.pipeline.AdDataLoader;
import cn.renmezo.mico.pipeline.FilterPipeline;
import cn.renmezo.mico.util.RequestFieldSet;

import java.util.List;

public abstract class BaseBusiness<T> {
	/**
	 * Set by requestAdList before loading starts; subclasses read it in onDataLoaded.
	 */
	CallbackListener listener;

	abstract void onRequestStart(BusinessDataContext<T> dataContext);

	abstract void onDataLoaded(BusinessDataContext<T> dataContext, List<T> adList);

	protected abstract void addRequestParams(RequestFieldSet params);

	public abstract FilterPipeline addFilterPipelineNode(FilterPipeline pipeline,
			BusinessDataContext dataContext);

	public abstract int getAdType();

	public Setting getSetting(Context context, int adType) {
		return new DbHelper<T>().getSetting(context, adType);
	}

	/**
	 * Builds a fresh set on each call, so fields that subclasses add never leak into an earlier
	 * request.
	 */
	public RequestFieldSet getRequestFields() {
		RequestFieldSet params = new RequestFieldSet();
		addRequestParams(params);
		return params;
	}

	// 在工作线程中拉取广告，结果交给handler所在线程处理
	void requestAdList(Context context, final Handler handler, CallbackListener listener) {
		this.listener = listener;
		AdNode adNode = new AdNode();
		adNode.setAdType(getAdType());
		adNode.setCategory(0);
		RootNode rootNode = new RootNode();
		rootNode.setAd(adNode);

		// Carries the request, endpoint, type, context and db helper to the loader and filters;
		// count is left at 0.
		final BusinessDataContext<T> dataContext = new BusinessDataContext<T>();
		dataContext.setRequestData(rootNode);
		dataContext.setUrl(EncodedConstants.AD_REQUEST_URL);
		dataContext.setAdType(getAdType());
		dataContext.setContext(context);
		dataContext.setDbHelper(new DbHelper<T>());
		// Runs on the caller's thread before the worker starts.
		onRequestStart(dataContext);
		new Thread() {
			@Override
			public void run() {
				final List<T> adList = new AdDataLoader<T>().load(dataContext);
				// The result is posted to the handler, so the callbacks below run on the handler's
				// thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						// An empty list, whether from a failed request or from filtering, reports
						// failure and skips onDataLoaded.
						if (adList.isEmpty()) {
							listener.onFailure();
						} else {
							onDataLoaded(dataContext, adList);
							listener.onSuccess();
						}
					}
				});
			}
		}.start();
	}
}
