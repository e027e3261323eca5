/*
 * Models one job checklist read from server JSON through Gson's @Expose and @SerializedName
 * fields, and tied to a parent banner payload through the payload_id parent column. The numeric
 * type field holds one of the ChecklistType codes. The choices are loaded lazily from stored child
 * rows through getChildObjects when no choices are held in memory. Each FOSJobChecklistChoice in
 * turn loads its own items the same way. getUniqueKey and getPath give keys built from the job id
 * and type, and a fixed path segment.
 */
package com.daltavia.bfantastic.app.application.db.models.job.checklist;

import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerPayload;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJobChildModel;
import com.daltavia.bfantastic.app.application.models.annotations.ParentId;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

/**
 * Checklist Object
 */
public class FOSJobChecklist extends FOSJobChildModel {
    // Table name
    public static final String TABLE_NAME = "JobChecklists";

    /**
     * Numeric checklist kinds; the model keeps the raw Integer in type rather than this enum, so
     * getType() is compared against ChecklistType.getType() codes such as 10 or 40.
     */
    public enum ChecklistType {
        AfterCheckin(10),
        BeforeCheckout(20),
        DailyQualityCheck(30),
        DuringTheJob(40);

        private int type;

        ChecklistType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    @ParentId(columnName = "payload_id", parentClass = FOSBannerPayload.class)
    private Long payloadId;

    @Expose
    @SerializedName("type")
    private Integer type;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("logic_js")
    private String logicJS;

    @Expose
    private List<FOSJobChecklistChoice> choices;

    public FOSJobChecklist() {
        super();
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogicJS() {
        return logicJS;
    }

    public void setLogicJS(String logicJS) {
        this.logicJS = logicJS;
    }

    /**
     * A null or empty list triggers a reload from child storage, so an empty list passed to
     * setChoices is replaced on the next call. When no children exist, the reload repeats on every
     * call.
     */
    public List<FOSJobChecklistChoice> getChoices() {
        if (choices == null || choices.isEmpty()) {
            choices = getChildObjects(FOSJobChecklistChoice.class);
        }
        return choices;
    }

    public void setChoices(List<FOSJobChecklistChoice> choices) {
        this.choices = choices;
    }

    /**
     * Goes through getChoices, so it may load children from storage as a side effect.
     */
    public boolean hasChoices() {
        return !ListUtils.isEmpty(getChoices());
    }

    public Long getPayloadId() {
        return payloadId;
    }

    public void setPayloadId(Long payloadId) {
        this.payloadId = payloadId;
    }

    /**
     * Joins job id and type with an underscore, for example job 42 with type 20 gives "42_20".
     * Locale.US keeps the digits ASCII, and a null type formats as "42_null".
     */
    public String getUniqueKey() {
        return String.format(Locale.US, "%d_%d", getJobId(), getType());
    }

    /**
     * Fixed path segment that replaces the parent model's path for checklists.
     */
    @Override
    public String getPath() {
        return "checklists";
    }
}
