/*
 * Base ad bean that Gson fills from the response; it is Serializable so it can travel in an Intent
 * extra.
 */
package cn.renmezo.mico.model.bean;

import java.io.Serializable;

public class AdInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer kind;
	private String url;
	// 显示时长（秒）
	private Integer showTime;

	public Integer getKind() {
		return kind;
	}

	public String getUrl() {
		return url;
	}

	public Integer getShowTime() {
		return showTime;
	}
}
