package com.daltavia.bfantastic.app.application.db.models.job.details;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FOSJobServiceDetailPropertyOptionAttribute extends FOSBaseSerializableModel {

    @SerializedName("name")
    @Expose
    private String name;

    public boolean hasName() {
        return name != null && !name.isEmpty();
    }

    public String getName() {
        return name;
    }
}
