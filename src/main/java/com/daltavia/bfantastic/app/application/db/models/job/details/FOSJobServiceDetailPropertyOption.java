package com.daltavia.bfantastic.app.application.db.models.job.details;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FOSJobServiceDetailPropertyOption extends FOSBaseSerializableModel {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("attributes")
    @Expose
    private List<FOSJobServiceDetailPropertyOptionAttribute> attributes;

    public boolean hasName() {
        return name != null && !name.isEmpty();
    }

    public String getName() {
        return name;
    }

    public boolean hasAttributes() {
        return attributes != null && !attributes.isEmpty();
    }

    public List<FOSJobServiceDetailPropertyOptionAttribute> getAttributes() {
        return attributes;
    }
}
