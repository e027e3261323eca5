package com.daltavia.bfantastic.app.application.models.usefulapps;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One useful app: title, description, icon file name under assets/useful/ and the link it opens.
 */
public class FOSUsefulApp implements Serializable {

	@Expose
	private String title;

	@Expose
	private String description;

	@Expose
	private String icon;

	@Expose
	private String link;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getIcon() {
		return icon;
	}

	public String getLink() {
		return link;
	}
}
