/*
 * Ad bean for InterstitialBusiness, parsed from each entry of the ads array.
 */
package cn.renmezo.mico.model.bean;

public class TableplaqueAdInfo extends AdInfo {
	private String tablePlaqueImg;

	public String getTablePlaqueImg() {
		return tablePlaqueImg;
	}
}
