/*
 * Result wrapper that reads the list of cross sale options from the "crossSaleOptions" key of a
 * response. It can report whether any options came back.
 */
package com.daltavia.bfantastic.app.application.net.model.result;

import com.daltavia.bfantastic.app.application.models.upsellOptions.FOSCrossSale;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FOSAvailableCrossSalesData implements Serializable {

	@Expose
	@SerializedName("crossSaleOptions")
	private List<FOSCrossSale> crossSaleOptions;

	public List<FOSCrossSale> getCrossSaleOptions() {
		return crossSaleOptions;
	}

	public void setCrossSaleOptions(List<FOSCrossSale> crossSaleOptions) {
		this.crossSaleOptions = crossSaleOptions;
	}

	public boolean hasCrossSaleOptions() {
		// This is the negation of ListUtils.isEmpty on the options list.
		return !ListUtils.isEmpty(getCrossSaleOptions());
	}
}
