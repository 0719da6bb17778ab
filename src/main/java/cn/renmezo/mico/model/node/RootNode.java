/*
 * Root of the request body, serialized as an object with a single ad key.
 */
package cn.renmezo.mico.model.node;

public class RootNode {
	private AdNode ad;

	public AdNode getAd() {
		return ad;
	}

	public void setAd(AdNode ad) {
		this.ad = ad;
	}
}
