package com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One choice of a dropdown modifier or checklist item.
 */
public class FOSJobPriceModifierTypeOptionsSelectOption extends FOSBaseSerializableModel {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
