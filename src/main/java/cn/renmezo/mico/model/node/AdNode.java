/*
 * The ad object of the request body; Gson leaves out null fields, so adId is sent only when it is
 * set.
 */
package cn.renmezo.mico.model.node;

public class AdNode {
	private Integer adType;
	private Integer category;
	private Integer adId;

	public Integer getAdType() {
		return adType;
	}

	public void setAdType(Integer adType) {
		this.adType = adType;
	}

	public Integer getCategory() {
		return category;
	}

	public void setCategory(Integer category) {
		this.category = category;
	}

	public Integer getAdId() {
		return adId;
	}

	public void setAdId(Integer adId) {
		this.adId = adId;
	}
}
