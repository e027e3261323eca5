package com.daltavia.bfantastic.app.application.db.models.task;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A kind of task the worker can create (read from "task_types", shown by its name).
 */
public class FOSTaskType extends FOSBaseResourceModel {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPath() {
        return "task_types";
    }
}
