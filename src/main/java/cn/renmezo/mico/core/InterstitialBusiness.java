/*
 * Handles interstitial ads: one shared instance requests ad type 3 with no extra fields or filters
 * and, on success, lays a full-screen AdView over the activity's content.
 */
package cn.renmezo.mico.core;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;

import cn.renmezo.mico.model.BusinessDataContext;
import cn.renmezo.mico.model.bean.TableplaqueAdInfo;
import cn.renmezo.mico.pipeline.FilterPipeline;
import cn.renmezo.mico.util.RequestFieldSet;

import java.util.List;

public class InterstitialBusiness extends BaseBusiness<TableplaqueAdInfo> {
	private static InterstitialBusiness instance;

	/**
	 * Created on the first call and reused; AdDataLoader looks up this same instance by type.
	 */
	public static InterstitialBusiness getInstance() {
		if (null == instance) {
			instance = new InterstitialBusiness();
		}
		return instance;
	}

	/**
	 * This is the only route that guarantees the Activity context and the FwAdListener that
	 * onDataLoaded casts to.
	 */
	public void show(Activity activity, Handler handler, FwAdListener adListener) {
		this.requestAdList(activity, handler, adListener);
	}

	@Override
	void onRequestStart(BusinessDataContext<TableplaqueAdInfo> dataContext) {
	}

	@Override
	void onDataLoaded(BusinessDataContext<TableplaqueAdInfo> dataContext,
			List<TableplaqueAdInfo> adList) {
		Activity activity = (Activity) dataContext.getContext();
		// MATCH_PARENT in both directions makes the view cover the whole content area.
		activity.addContentView(new AdView(activity, adList, (FwAdListener) listener),
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void addRequestParams(RequestFieldSet params) {
	}

	@Override
	public FilterPipeline addFilterPipelineNode(FilterPipeline pipeline,
			BusinessDataContext dataContext) {
		return pipeline;
	}

	@Override
	public int getAdType() {
		// Must match the case in AdDataLoader.findBusiness that returns this class.
		return 3;
	}
}
