/*
 * Turns a data context into a filtered ad list: it picks the business for the ad type, posts a
 * JSON request, saves the returned setting, parses the ads into that business's bean class and
 * runs that business's filters. The HTTP call is synchronous, so this blocks and must run off the
 * UI thread.
 */
package cn.renmezo.mico.pipeline;

import android.util.Log;

import cn.renmezo.mico.com.loopj.android.http.SyncHttpClient;
import cn.renmezo.mico.com.loopj.android.http.TextHttpResponseHandler;
import cn.renmezo.mico.core.AppWallBusiness;
import cn.renmezo.mico.core.BannerBusiness;
import cn.renmezo.mico.core.BaseBusiness;
import cn.renmezo.mico.core.InterstitialBusiness;
import cn.renmezo.mico.db.dao.Setting;
import cn.renmezo.mico.model.BusinessDataContext;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;

public class AdDataLoader<T> {
	public List<T> load(final BusinessDataContext<T> dataContext) {
		BaseBusiness<T> business = findBusiness(dataContext.getAdType());
		final Gson gson = new Gson();
		JsonObject request = gson.toJsonTree(dataContext.getRequestData()).getAsJsonObject();
		request.add("fields", gson.toJsonTree(business.getRequestFields()));
		// For interstitial ads this gives a body like
		// {"ad":{"adType":3,"category":0},"fields":[],"count":0}.
		request.addProperty("count", dataContext.getCount());
		// 业务的类型参数即广告的bean类
		final Type listType = TypeToken.getParameterized(List.class, ((ParameterizedType) business
				.getClass().getGenericSuperclass()).getActualTypeArguments()[0]).getType();
		// Filled only inside the response handler; for InterstitialBusiness, listType above
		// resolves to List<TableplaqueAdInfo>, and it needs the business class to extend a
		// parameterized BaseBusiness directly.
		final List<T> adList = new ArrayList<T>();

		// The synchronous client has run the handler by the time post returns, so adList is
		// complete before filtering.
		new SyncHttpClient().post(dataContext.getContext(), dataContext.getUrl(),
				new ByteArrayEntity(request.toString().getBytes(StandardCharsets.UTF_8)),
				"application/json", new TextHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						// The response must be a JSON object with setting and ads members; the
						// setting is saved before the ads are parsed.
						JsonObject answer = JsonParser.parseString(responseString).getAsJsonObject();
						dataContext.getDbHelper().saveSetting(dataContext.getContext(),
								dataContext.getAdType(),
								gson.fromJson(answer.get("setting"), Setting.class));
						adList.addAll(gson.<List<T>> fromJson(answer.get("ads"), listType));
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						// On failure adList stays empty, which BaseBusiness reports as a failure.
						Log.e("AdDataLoader", "request failed: " + statusCode, throwable);
					}
				});
		return business.addFilterPipelineNode(new FilterPipeline(), dataContext).filter(
				dataContext, adList);
	}

	@SuppressWarnings("unchecked")
	private BaseBusiness<T> findBusiness(int adType) {
		// Types 2 and 3 map to their own businesses; any other value falls back to
		// AppWallBusiness.
		switch (adType) {
		case 2:
			return (BaseBusiness<T>) BannerBusiness.getInstance();
		case 3:
			return (BaseBusiness<T>) InterstitialBusiness.getInstance();
		default:
			return (BaseBusiness<T>) AppWallBusiness.getInstance();
		}
	}
}
