package com.daltavia.bfantastic.app.application.db.models.job.pricemodification;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One pending change of a price modifier, sent in "price_modifications". The preview name and
 * value are only shown locally.
 */
public class FOSJobPriceModification extends FOSBaseSerializableModel {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("comment")
    @Expose
    private String comment;

    private String previewName;

    private String previewValue;

    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id != null ? id : 0;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPreviewName() {
        return previewName;
    }

    public void setPreviewName(String previewName) {
        this.previewName = previewName;
    }

    public String getPreviewValue() {
        return previewValue;
    }

    public void setPreviewValue(String previewValue) {
        this.previewValue = previewValue;
    }
}
