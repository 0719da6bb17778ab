/*
 * Holds the settings for one ad type, parsed from the response's setting object and stored as JSON
 * by DbHelper; the field names are the JSON keys.
 */
package cn.renmezo.mico.db.dao;

public class Setting {
	private String resourcesAddr;
	private String cacheExpires;

	public String getResourcesAddr() {
		return resourcesAddr;
	}

	public void setResourcesAddr(String resourcesAddr) {
		this.resourcesAddr = resourcesAddr;
	}

	public String getCacheExpires() {
		return cacheExpires;
	}

	public void setCacheExpires(String cacheExpires) {
		this.cacheExpires = cacheExpires;
	}
}
