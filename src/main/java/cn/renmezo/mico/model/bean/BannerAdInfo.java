/*
 * Banner bean; BannerFilter keeps it only if it has an image or is kind 4.
 */
package cn.renmezo.mico.model.bean;

public class BannerAdInfo extends AdInfo {
	// 普通图片路径，或以","连接的普通与高清图片路径
	private String bannerImg;

	public String getBannerImg() {
		return bannerImg;
	}
}
