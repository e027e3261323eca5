package com.daltavia.bfantastic.app.application.db.models.job.details;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A service of a job with its booked properties; kept as JSON in the job's row.
 */
public class FOSJobServiceDetail extends FOSBaseSerializableModel {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("properties")
    @Expose
    private List<FOSJobServiceDetailProperty> properties;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<FOSJobServiceDetailProperty> getProperties() {
        return properties;
    }
}
