/*
 * Loads banner ads (ad type 2) and renders them into a container supplied by the caller. show
 * stores the container, then requestAdList fetches the ads. onDataLoaded builds a 60dp-tall,
 * cycling auto-scroll pager with one page per ad, picks the first page from an index in shared
 * preferences, saves that index back and adds the banner to the container. The click listeners
 * call createDownloadOverlay and startDownloadService to offer a download and start the background
 * service. The singleton keeps the latest pager, adapter, container and resource address in
 * fields, so each show replaces them.
 */
package cn.renmezo.mico.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.renmezo.mico.activity.JsInterface;
import cn.renmezo.mico.adapter.ListPagerAdapter;
import cn.renmezo.mico.config.EncodedConstants;
import cn.renmezo.mico.db.dao.Setting;
import cn.renmezo.mico.loopj.android.image.SmartImageView;
import cn.renmezo.mico.model.BusinessDataContext;
import cn.renmezo.mico.model.bean.BannerAdInfo;
import cn.renmezo.mico.pipeline.FilterPipeline;
import cn.renmezo.mico.pipeline.filter.BannerFilter;
import cn.renmezo.mico.service.FwDservice;
import cn.renmezo.mico.util.DeviceUtil;
import cn.renmezo.mico.util.DisplayUtil;
import cn.renmezo.mico.util.DrawableUtil;
import cn.renmezo.mico.util.RequestFieldSet;
import cn.renmezo.mico.widget.AutoScrollViewPager;
import cn.renmezo.mico.widget.MyRelativeLayout;
import cn.renmezo.mico.widget.ProgressWebView;

import java.util.ArrayList;
import java.util.List;

public class BannerBusiness extends BaseBusiness<BannerAdInfo> {
	private static BannerBusiness instance;
	AutoScrollViewPager viewPager;
	int currentIndex;
	int showIntervalMillis = 5000;
	Long defaultInterval = 30000L;
	ViewGroup container;
	String resourcesAddr;
	ListPagerAdapter adapter;

	public static BannerBusiness getInstance() {
		if (null == instance) {
			instance = new BannerBusiness();
		}
		return instance;
	}

	/**
	 * 显示广告
	 * 
	 * @param context
	 * @param handler
	 * @param container
	 * @param bannerListener
	 */
	public void show(Context context, Handler handler, ViewGroup container,
			FwBannerListener bannerListener) {
		// Must be stored before the request, because onDataLoaded adds the finished banner to this
		// container.
		this.container = container;
		this.requestAdList(context, handler, bannerListener);
	}

	@Override
	void onRequestStart(BusinessDataContext<BannerAdInfo> dataContext) {
	}

	@Override
	void onDataLoaded(BusinessDataContext<BannerAdInfo> dataContext, List<BannerAdInfo> adList) {
		// The type-2 setting gives the image base address and the cache expiry passed on to the
		// page-change listener.
		Setting setting = getSetting(dataContext.getContext(), getAdType());
		resourcesAddr = setting.getResourcesAddr();
		String cacheExpires = setting.getCacheExpires();

		viewPager = new AutoScrollViewPager(dataContext.getContext());

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				DisplayUtil.dip2px(dataContext.getContext(), 60.0F));
		viewPager.setLayoutParams(layoutParams);
		MyRelativeLayout layout = new MyRelativeLayout(dataContext.getContext());
		// 给RL设置ViewPager
		layout.setAutoScrollViewPager(viewPager);
		layout.setLayoutParams(layoutParams);
		layout.addView(viewPager);

		List<View> views = new ArrayList<View>();
		for (int i = 0, size = adList.size(); i < size; i++) {
			final BannerAdInfo info = adList.get(i);

			if (4 == info.getKind().intValue()) {

				ProgressWebView wv = new ProgressWebView(
						dataContext.getContext());
				JsInterface<BannerAdInfo> ad = new JsInterface<BannerAdInfo>(
						dataContext.getContext(), info, getInstance());
				wv.addJavascriptInterface(ad,
						EncodedConstants.JS_INTERFACE_NAME);
				wv.loadUrl(info.getUrl());
				views.add(wv);
			} else {

				SmartImageView imgView = new SmartImageView(
						dataContext.getContext());
				imgView.setAdjustViewBounds(true);
				imgView.setScaleType(ImageView.ScaleType.FIT_XY);

				// Picks one of the resolved paths for this display's metrics: the entry at index 1
				// of the returned array.
				String imgUrl = DisplayUtil.resolveImagePaths(DeviceUtil.getDisplayInfo(dataContext
						.getContext()), info.getBannerImg())[1];

				imgView.setImageUrl(resourcesAddr + imgUrl);
				imgView.setOnClickListener(new BannerImageClickListener(this,
						imgView, info, dataContext, layoutParams, layout));
				views.add(imgView);
			}
		}

		adapter = new ListPagerAdapter(views);

		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this,
				dataContext.getContext(), adList, cacheExpires));

		// adList must be non-empty for get(0).
		BannerAdInfo firstInfo = adList.get(0);
		if (null != firstInfo && null != firstInfo.getShowTime()) {
			showIntervalMillis = firstInfo.getShowTime() * 1000;
		}

		viewPager.setCycle(true);
		// Both calls receive the same value. For example, a show time of 6 seconds scrolls every
		// 6000 ms.
		viewPager.startAutoScroll(showIntervalMillis);
		viewPager.setInterval(showIntervalMillis);

		// 从上次显示的下一条开始，100为尚未保存过时的默认值
		SharedPreferences sp = dataContext.getContext().getSharedPreferences(
				EncodedConstants.SP_NAME,
				Context.MODE_PRIVATE);
		// Examples with 3 ads: a saved 1 gives 2, and a saved 2 gives 0. The default 100 on a
		// first show gives 0. Because the chosen index is saved back just below, each show starts
		// one banner later.
		currentIndex = sp.getInt(EncodedConstants.SP_KEY_BANNER_INDEX, 100);
		if ((currentIndex + 1) >= adList.size()) {
			currentIndex = 0;
		} else if (currentIndex == 100) {
			currentIndex = 0;
		} else {
			currentIndex += 1;
		}
		viewPager.setCurrentItem(currentIndex);
		// commit writes synchronously, so the next show sees the new index.
		dataContext
				.getContext()
				.getSharedPreferences(EncodedConstants.SP_NAME,
						Context.MODE_PRIVATE)
				.edit()
				.putInt(EncodedConstants.SP_KEY_BANNER_INDEX,
						currentIndex).commit();

		// Added last, after the pager is fully configured.
		container.addView(layout);
	}

	/**
	 * Builds the same translucent overlay with a download button as AdView. Its
	 * BannerDownloadListener and BannerOverlayListener also receive the context. The caller adds
	 * the returned layout.
	 */
	final RelativeLayout createDownloadOverlay(
			Context context, AutoScrollViewPager viewPager,
			RelativeLayout.LayoutParams currentItemViewParams,
			RelativeLayout container, final BannerAdInfo adInfo) {
		final RelativeLayout downloadLayout = new RelativeLayout(context);
		downloadLayout.setLayoutParams(currentItemViewParams);
		downloadLayout.setBackgroundColor(Color.parseColor("#aaaaaaaa"));
		Button btnDownload = new Button(context);
		btnDownload.setText("立即下载");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 100),
				DisplayUtil.dip2px(context, 40));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		btnDownload.setLayoutParams(params);
		btnDownload.setBackgroundColor(Color.YELLOW);
		btnDownload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

		StateListDrawable selector = DrawableUtil.createSelector(DrawableUtil.createRoundDrawable(
				Color.parseColor("#224d1f"), 15, false), DrawableUtil.createRoundDrawable(
				Color.parseColor("#53bd4c"), 15, false));
		btnDownload.setBackgroundDrawable(selector);

		btnDownload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// 设置字样颜色——点击前[白色]，点击后[灰色]
		ColorStateList colorStateList = DrawableUtil.createColorStateList(
				Color.WHITE, Color.GRAY);
		btnDownload.setTextColor(colorStateList);

		// 下载按钮
		btnDownload.setOnClickListener(new BannerDownloadListener(
				this, viewPager, container, downloadLayout,
				context, adInfo));
		downloadLayout.addView(btnDownload);

		downloadLayout.setOnClickListener(new BannerOverlayListener(
				this, viewPager, container, downloadLayout, context,
				adInfo));
		return downloadLayout;
	}

	/**
	 * 
	 * 方法描述：开始后台下载
	 * 
	 * @param context
	 * @param info
	 */
	final void startDownloadService(Context context, final BannerAdInfo info) {
		// Tags the intent with getAdType(), which is 2, and sets the extra flag to 1.
		Intent intent = new Intent(context, FwDservice.class);
		intent.putExtra(EncodedConstants.EXTRA_AD_INFO, info);
		intent.putExtra(EncodedConstants.EXTRA_AD_TYPE, getAdType());
		intent.putExtra("70F3EF1AEFEC6D0424543C3702D26F3C", 1);
		context.startService(intent);
	}

	/**
	 * Banners add no extra request fields.
	 */
	@Override
	protected void addRequestParams(RequestFieldSet params) {

	}

	@Override
	public FilterPipeline addFilterPipelineNode(FilterPipeline pipeline,
			BusinessDataContext dataContext) {
		// Always appends BannerFilter, whatever the data context holds.
		return pipeline.append(new BannerFilter<BannerAdInfo>());
	}

	@Override
	public int getAdType() {
		return 2;
	}
}
