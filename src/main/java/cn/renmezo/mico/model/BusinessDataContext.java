/*
 * Per-request state handed from BaseBusiness to AdDataLoader and the filters: the request body,
 * endpoint, ad type, context and db helper.
 */
package cn.renmezo.mico.model;

import android.content.Context;

import cn.renmezo.mico.db.DbHelper;
import cn.renmezo.mico.model.node.RootNode;

public class BusinessDataContext<T> {
	/**
	 * The adId of its ad node is the value the category filters match against.
	 */
	private RootNode requestData;
	private String url;
	private int adType;
	private Context context;
	/**
	 * Sent as the request's count and used by DefaultFilter as a cap; 0 means no cap there.
	 */
	private int count;
	private DbHelper<T> dbHelper;

	public RootNode getRequestData() {
		return requestData;
	}

	public void setRequestData(RootNode requestData) {
		this.requestData = requestData;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getAdType() {
		return adType;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public DbHelper<T> getDbHelper() {
		return dbHelper;
	}

	public void setDbHelper(DbHelper<T> dbHelper) {
		this.dbHelper = dbHelper;
	}
}
