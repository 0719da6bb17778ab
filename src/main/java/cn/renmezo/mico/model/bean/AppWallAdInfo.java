/*
 * App wall ad bean; category and parentCategory are the values the category filters compare.
 */
package cn.renmezo.mico.model.bean;

public class AppWallAdInfo extends AdInfo {
	private String icon;
	private Integer category;
	private Integer parentCategory;

	public String getIcon() {
		return icon;
	}

	public Integer getCategory() {
		return category;
	}

	public Integer getParentCategory() {
		return parentCategory;
	}
}
