/*
 * Builds an interstitial ad panel. Its centered, auto-scrolling pager is sized from the shorter
 * screen side and holds one page per ad: a web view with a JS bridge for kind 4, or else a
 * remotely loaded image. A close button is pinned to the pager's top-right corner. The first page
 * comes from an index saved in shared preferences, and the interval comes from the first ad's show
 * time. The click, image-load and page-change listeners receive this view and call back into
 * createDownloadOverlay and startDownloadService to offer a download and start the background
 * download service.
 */
package cn.renmezo.mico.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.renmezo.mico.activity.JsInterface;
import cn.renmezo.mico.adapter.ListPagerAdapter;
import cn.renmezo.mico.config.EncodedConstants;
import cn.renmezo.mico.loopj.android.image.SmartImageView;
import cn.renmezo.mico.model.bean.TableplaqueAdInfo;
import cn.renmezo.mico.service.FwDservice;
import cn.renmezo.mico.util.DisplayUtil;
import cn.renmezo.mico.util.DrawableUtil;
import cn.renmezo.mico.util.ResourceUtil;
import cn.renmezo.mico.widget.AutoScrollViewPager;
import cn.renmezo.mico.widget.MyRelativeLayout;
import cn.renmezo.mico.widget.ProgressWebView;

import java.util.ArrayList;
import java.util.List;

public class AdView extends RelativeLayout {
	AutoScrollViewPager viewPager;
	/**
	 * Milliseconds between pages. It stays 5000 unless the first ad has a show time.
	 */
	int intervalMillis = 5000;
	List<TableplaqueAdInfo> adInfos;
	Context context;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Page shown first, derived from the saved preference index in initView.
	 */
	int currentIndex;
	FwAdListener listener;

	public AdView(final Context context, List<TableplaqueAdInfo> adInfos, FwAdListener listener) {
		super(context);
		this.adInfos = adInfos;
		this.listener = listener;

		// Must run before initView, because the pager is sized from screenWidth and screenHeight.
		readScreenMetrics(context);
		initView(context);
	}

	/**
	 * 
	 * @Title: initView
	 * @Description: 初始化界面
	 * @param context
	 */
	private void initView(Context context) {
		this.context = context;
		// screenWidth和screenHeight哪个更小
		int minScreen = screenWidth < screenHeight ? screenWidth : screenHeight;
		// 设置控件宽度和高度
		int pagerWidth = (int) (minScreen * 0.85);
		// Example: a shorter side of 720 px gives pagerWidth 612 and pagerHeight 612*5/7 = 437,
		// using integer division.
		int pagerHeight = pagerWidth * 5 / 7;
		LinearLayout outerLL = new LinearLayout(context);
		// Fixed ids let the close button's RIGHT_OF and ABOVE rules refer to the pager parent, id
		// 141972487.
		outerLL.setId(141972486);
		outerLL.setBackgroundColor(Color.TRANSPARENT);
		LayoutParams outerLLParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		this.addView(outerLL, outerLLParams);

		// 内层RL
		LayoutParams viewPagerParentParams = new LayoutParams(pagerWidth, pagerHeight);
		viewPagerParentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		final MyRelativeLayout viewPagerParent = new MyRelativeLayout(context);
		viewPagerParent.setId(141972487);
		viewPagerParent.setBackgroundColor(Color.TRANSPARENT);
		this.addView(viewPagerParent, viewPagerParentParams);

		viewPager = new AutoScrollViewPager(context);
		LayoutParams pagerParams = new LayoutParams(pagerWidth, pagerHeight);
		pagerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		viewPager.setLayoutParams(pagerParams);
		// 给RL设置ViewPager
		viewPagerParent.setAutoScrollViewPager(viewPager);

		List<View> views = new ArrayList<View>();
		// Uses the setting for ad type 3. Its resource address is the base prefixed to every image
		// path below.
		final String resourcesAddr = InterstitialBusiness.getInstance().getSetting(context, 3)
				.getResourcesAddr();

		final ImageView close = new ImageView(context);
		Bitmap ori = DisplayUtil.decodeBitmap(ResourceUtil.openAsset(context, "dm_cover_close.png"));
		int closeSize = DisplayUtil.dip2px(context, 25);
		Bitmap bm = DisplayUtil.scaleBitmap(ori, closeSize, closeSize);
		close.setImageBitmap(bm);
		// Starts hidden. The same view is handed to each AdImageLoadCallback and to
		// CloseButtonListener.
		close.setVisibility(View.INVISIBLE);

		for (int i = 0; i < adInfos.size(); i++) {
			final TableplaqueAdInfo info = adInfos.get(i);
			// Kind 4 ads are web pages that talk back through the JS interface; every other kind
			// is shown as a clickable image.
			if (4 == info.getKind().intValue()) {

				ProgressWebView wv = new ProgressWebView(context);
				JsInterface<TableplaqueAdInfo> ad = new JsInterface<TableplaqueAdInfo>(context, info,
						InterstitialBusiness.getInstance());
				wv.addJavascriptInterface(ad, EncodedConstants.JS_INTERFACE_NAME);
				wv.loadUrl(info.getUrl());
				views.add(wv);
			} else {

				SmartImageView imgView = new SmartImageView(context);
				imgView.setAdjustViewBounds(true);
				imgView.setScaleType(ImageView.ScaleType.FIT_XY);

				imgView.setOnClickListener(new AdImageClickListener(this, imgView, info, pagerParams,
						viewPagerParent, context));
				views.add(imgView);
				// Plain string concatenation of the base address and the ad's image path.
				String imgUrl = resourcesAddr + info.getTablePlaqueImg();
				imgView.setImageUrl(imgUrl, new AdImageLoadCallback(this, close));

			}
		}

		viewPager.setAdapter(new ListPagerAdapter(views));
		viewPager.setOnPageChangeListener(new AdPageChangeListener(this, adInfos, outerLL, context,
				views));

		// 从上次显示的下一条开始，100为尚未保存过时的默认值
		SharedPreferences sp = context.getSharedPreferences(EncodedConstants.SP_NAME,
				Context.MODE_PRIVATE);
		// Examples with 5 ads: a saved 2 gives 3, and a saved 4 gives 0 because 4+1 >= 5. The
		// default 100 gives 0 through the first test whenever there are 101 ads or fewer. adInfos
		// must be non-empty, because get(0) below needs an element.
		currentIndex = sp.getInt(EncodedConstants.SP_KEY_TABLEPLAQUE_INDEX, 100);
		if ((currentIndex + 1) >= adInfos.size()) {
			currentIndex = 0;
		} else if (currentIndex == 100) {
			currentIndex = 0;
		} else {
			currentIndex += 1;
		}
		viewPager.setCurrentItem(currentIndex, true);

		TableplaqueAdInfo firstInfo = adInfos.get(0);
		if (null != firstInfo && null != firstInfo.getShowTime()) {
			// Show time is in seconds. For example, 8 becomes 8000 ms.
			intervalMillis = firstInfo.getShowTime() * 1000;
		}

		viewPager.setId(141972480);
		// The pager joins its parent only after its adapter, listener and current item are set.
		viewPagerParent.addView(viewPager);

		// 关闭按钮随RL放置的位置
		LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		closeParams.addRule(RelativeLayout.RIGHT_OF, 141972487);
		closeParams.addRule(RelativeLayout.ABOVE, 141972487);
		// Negative margins pull the button 20dp back over the pager, so it overlaps the pager's
		// top-right corner instead of floating outside it.
		closeParams.leftMargin = -DisplayUtil.dip2px(context, 20);
		closeParams.bottomMargin = -DisplayUtil.dip2px(context, 20);
		close.setLayoutParams(closeParams);
		close.setOnClickListener(new CloseButtonListener(this));
		this.addView(close);
	}

	/**
	 * Returns a translucent grey overlay sized like the current page, with a centered rounded
	 * download button. The caller must add it to a container. Button clicks go to
	 * DownloadButtonListener and overlay clicks to OverlayClickListener, both given the pager,
	 * container and overlay. Calling this also replaces this.context.
	 */
	final RelativeLayout createDownloadOverlay(Context context, AutoScrollViewPager viewPager,
			RelativeLayout.LayoutParams currentItemViewParams, RelativeLayout container,
			final TableplaqueAdInfo info) {
		this.context = context;
		final RelativeLayout downloadLayout = new RelativeLayout(context);
		downloadLayout.setLayoutParams(currentItemViewParams);
		downloadLayout.setBackgroundColor(Color.parseColor("#aaaaaaaa"));
		Button btnDownload = new Button(context);
		btnDownload.setText("立即下载");
		LayoutParams params = new LayoutParams(DisplayUtil.dip2px(context, 100), DisplayUtil.dip2px(
				context, 40));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		btnDownload.setLayoutParams(params);
		btnDownload.setBackgroundColor(Color.YELLOW);
		btnDownload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

		StateListDrawable selector = DrawableUtil.createSelector(DrawableUtil.createRoundDrawable(
				Color.parseColor("#224d1f"), 15, false), DrawableUtil.createRoundDrawable(
				Color.parseColor("#53bd4c"), 15, false));
		// This selector and the 18sp size below replace the yellow background and 12sp size set
		// above.
		btnDownload.setBackgroundDrawable(selector);

		btnDownload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// 设置字样颜色——点击前[白色]，点击后[灰色]
		ColorStateList colorStateList = DrawableUtil.createColorStateList(
				Color.WHITE, Color.GRAY);
		btnDownload.setTextColor(colorStateList);

		// 下载按钮
		btnDownload.setOnClickListener(new DownloadButtonListener(this, viewPager, container,
				downloadLayout, info));
		downloadLayout.addView(btnDownload);

		downloadLayout.setOnClickListener(new OverlayClickListener(this, viewPager, container,
				downloadLayout, info));
		return downloadLayout;
	}

	/**
	 * Sends the ad to the download service tagged with ad type 3, the same type whose setting
	 * initView reads.
	 */
	final void startDownloadService(Context context, TableplaqueAdInfo info) {
		Intent intent = new Intent(context, FwDservice.class);
		intent.putExtra(EncodedConstants.EXTRA_AD_INFO, info);
		intent.putExtra(EncodedConstants.EXTRA_AD_TYPE, 3);
		intent.putExtra("70F3EF1AEFEC6D0424543C3702D26F3C", 1);
		context.startService(intent);
	}

	/**
	 * Reads the display size in pixels. When the width is 320 px or less, both sides are
	 * multiplied by density and rounded up. For example, 320 at density 1.5 becomes 480.
	 */
	private void readScreenMetrics(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		// 获取屏幕信息
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getMetrics(dm);
		float density = dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		if (screenWidth <= 320) {
			screenWidth = (int) Math.ceil(screenWidth * density);
			screenHeight = (int) Math.ceil(screenHeight * density);
		}
	}
}
