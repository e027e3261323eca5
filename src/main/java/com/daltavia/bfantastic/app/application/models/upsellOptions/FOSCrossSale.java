/*
 * Resource model for one available cross sale. It holds a service title, a bonus and a link, each
 * read from a snake_case JSON key. All three are strings, so the bonus is kept as text and is not
 * parsed as a number. Its path is fixed as "available_cross_sales" and is returned from getPath.
 */
package com.daltavia.bfantastic.app.application.models.upsellOptions;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FOSCrossSale extends FOSBaseResourceModel {

	private static final String API_PATH = "available_cross_sales";

	@Expose @SerializedName("service_title")
	private String serviceTitle;

	@Expose @SerializedName("cross_sale_bonus")
	private String crossSaleBonus;

	@Expose @SerializedName("cross_sale_url")
	private String crossSaleURL;

	public String getServiceTitle() {
		return serviceTitle;
	}

	public void setServiceTitle(String serviceTitle) {
		this.serviceTitle = serviceTitle;
	}

	public String getCrossSaleBonus() {
		return crossSaleBonus;
	}

	public void setCrossSaleBonus(String crossSaleBonus) {
		this.crossSaleBonus = crossSaleBonus;
	}

	public String getCrossSaleURL() {
		return crossSaleURL;
	}

	public void setCrossSaleURL(String crossSaleURL) {
		this.crossSaleURL = crossSaleURL;
	}

	/**
	 * getPath overrides the resource base class and returns the same constant for every instance.
	 */
	@Override
	public String getPath() {
		return API_PATH;
	}

}
