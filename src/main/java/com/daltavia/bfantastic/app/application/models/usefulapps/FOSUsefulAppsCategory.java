/*
 * Serializable grouping of useful apps under a category name. It has a check for whether the
 * category holds any items.
 */
package com.daltavia.bfantastic.app.application.models.usefulapps;

import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class FOSUsefulAppsCategory implements Serializable {

	@Expose
	private String category;

	@Expose
	private ArrayList<FOSUsefulApp> items;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public ArrayList<FOSUsefulApp> getItems() {
		return items;
	}

	public void setItems(ArrayList<FOSUsefulApp> items) {
		this.items = items;
	}

	/**
	 * This returns the negation of ListUtils.isEmpty applied to the item list.
	 */
	public boolean hasItems() {
		return !ListUtils.isEmpty(getItems());
	}
}
