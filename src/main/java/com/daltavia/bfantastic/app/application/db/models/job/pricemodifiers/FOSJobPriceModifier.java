package com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A price modifier of a job's service; type is one of FOSJobPriceModifierType.
 */
public class FOSJobPriceModifier extends FOSBaseResourceModel {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("type_options")
    @Expose
    private FOSJobPriceModifierTypeOptions typeOptions;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @FOSJobPriceModifierType
    public int getType() {
        return type;
    }

    public FOSJobPriceModifierTypeOptions getTypeOptions() {
        return typeOptions;
    }
}
