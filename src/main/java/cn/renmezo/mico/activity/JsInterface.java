/*
 * Bridges a web page to the download service: each download() call starts FwDservice with the ad
 * bean held here and this business's ad type.
 */
package cn.renmezo.mico.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import cn.renmezo.mico.config.EncodedConstants;
import cn.renmezo.mico.core.BaseBusiness;
import cn.renmezo.mico.model.bean.AdInfo;
import cn.renmezo.mico.service.FwDservice;

public class JsInterface<T extends AdInfo> {
	private Context context;
	private T info;
	private BaseBusiness<T> business;

	public JsInterface(Context context, T info, BaseBusiness<T> business) {
		this.context = context;
		this.info = info;
		this.business = business;
	}

	/**
	 * Called from page script on a WebView thread, not the UI thread; the ad travels as a
	 * Serializable extra.
	 */
	@JavascriptInterface
	public void download() {
		Intent intent = new Intent(context, FwDservice.class);
		intent.putExtra(EncodedConstants.EXTRA_AD_INFO, info);
		intent.putExtra(EncodedConstants.EXTRA_AD_TYPE, business.getAdType());
		context.startService(intent);
	}
}
