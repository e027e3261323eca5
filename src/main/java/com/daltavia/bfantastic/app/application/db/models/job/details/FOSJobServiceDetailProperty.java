package com.daltavia.bfantastic.app.application.db.models.job.details;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FOSJobServiceDetailProperty extends FOSBaseSerializableModel {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("options")
    @Expose
    private List<FOSJobServiceDetailPropertyOption> options;

    public boolean hasName() {
        return name != null && !name.isEmpty();
    }

    public String getName() {
        return name;
    }

    public List<FOSJobServiceDetailPropertyOption> getOptions() {
        return options != null ? options : new ArrayList<>();
    }
}
