package com.daltavia.bfantastic.app.application.db.models.job.messages;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A "[variable]" placeholder of a message template; type is one of FOSMessageTemplateVarType.
 */
public class FOSJobMessageTemplateVar extends FOSBaseSerializableModel {

    @SerializedName("variable")
    @Expose
    private String variable;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("options")
    @Expose
    private List<String> options;

    public String getVariable() {
        return variable;
    }

    public String getTitle() {
        return title;
    }

    @FOSMessageTemplateVarType
    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean hasValue() {
        return value != null && !value.isEmpty();
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean hasOptions() {
        return options != null;
    }

    public List<String> getOptions() {
        return options;
    }
}
