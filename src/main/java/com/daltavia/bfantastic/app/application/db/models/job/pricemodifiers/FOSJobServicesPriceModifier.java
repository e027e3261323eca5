/*
 * Groups the price modifiers of one service under that service's title, parsed from JSON by Gson,
 * and reports a fixed resource path through getPath.
 */
package com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FOSJobServicesPriceModifier extends FOSBaseResourceModel
{
    /**
     * Static, so Gson neither reads nor writes it; the value reaches callers only through getPath,
     * not through the payload.
     */
    private static final String API_PATH = "services_price_modifiers";

    @SerializedName("service_title")
    @Expose
    private String serviceTitle;

    /**
     * Null when the key is absent from the JSON, so callers should not assume an empty list.
     */
    @SerializedName("price_modifiers")
    @Expose
    private List<FOSJobPriceModifier> priceModifiers;

    public String getServiceTitle()
    {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle)
    {
        this.serviceTitle = serviceTitle;
    }

    public List<FOSJobPriceModifier> getPriceModifiers()
    {
        return priceModifiers;
    }

    public void setPriceModifiers(List<FOSJobPriceModifier> priceModifiers)
    {
        this.priceModifiers = priceModifiers;
    }

    @Override
    public String getPath()
    {
        return API_PATH;
    }
}
