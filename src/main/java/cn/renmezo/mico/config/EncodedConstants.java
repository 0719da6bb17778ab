/*
 * Holds names and keys that the intent, preference and request code shares, so the code that
 * writes a value and the code that reads it agree.
 */
package cn.renmezo.mico.config;

public class EncodedConstants {
	// 广告服务器地址
	public static final String AD_REQUEST_URL = "http://127.0.0.1:8964/ad";
	public static final String JS_INTERFACE_NAME = "mico";
	public static final String SP_NAME = "mico_sp";
	public static final String SP_KEY_BANNER_INDEX = "banner_index";
	public static final String SP_KEY_TABLEPLAQUE_INDEX = "tableplaque_index";
	/**
	 * JsInterface writes this key and FwDservice reads it back; changing one breaks the other.
	 */
	public static final String EXTRA_AD_INFO = "ad_info";
	public static final String EXTRA_AD_TYPE = "ad_type";
	// 应用墙请求的字段
	public static final String APP_WALL_FIELD = "icon";
	public static final String APP_WALL_EXTRA_FIELD = "category";
}
