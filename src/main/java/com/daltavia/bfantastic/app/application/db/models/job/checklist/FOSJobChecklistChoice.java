/*
 * Models one group of choices inside a checklist, with a required flag, a title and its list of
 * choice items, linked to its FOSJobChecklist through the checklist_id parent column. Items come
 * from the JSON choice_items array, or are loaded lazily from stored children when the in-memory
 * list is null or empty. addChoiceItem relies on that lazy load running first, so new items are
 * appended after any stored ones.
 */
package com.daltavia.bfantastic.app.application.db.models.job.checklist;

import android.text.TextUtils;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel;
import com.daltavia.bfantastic.app.application.models.annotations.ParentId;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Checklist Choice model
 */
public class FOSJobChecklistChoice extends FOSBaseServerModel {
    public static final String TABLE_NAME = "JobChecklistChoices";

    @Expose
    @SerializedName("required")
    private boolean required;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("choice_items")
    private List<FOSJobChecklistChoiceItem> choiceItems;

    /**
     * Primitive long, so a choice not yet linked to a checklist holds 0 rather than null.
     */
    @ParentId(columnName = "checklist_id", parentClass = FOSJobChecklist.class)
    private long checklistId;

    public FOSJobChecklistChoice() {
        super();
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * True only for a non-null, non-empty title.
     */
    public boolean hasTitle(){
        return !TextUtils.isEmpty( getTitle() );
    }

    public long getChecklistId() {
        return checklistId;
    }

    public void setChecklistId(long checklistId) {
        this.checklistId = checklistId;
    }

    /**
     * A null or empty list reloads child rows through getChildObjects; an empty result leaves
     * whatever getChildObjects returned in place.
     */
    public List<FOSJobChecklistChoiceItem> getChoiceItems() {
        if( choiceItems == null || choiceItems.isEmpty() ){
            choiceItems = getChildObjects(FOSJobChecklistChoiceItem.class);
        }
        return choiceItems;
    }

    public void setChoiceItems(List<FOSJobChecklistChoiceItem> choiceItems) {
        this.choiceItems = choiceItems;
    }

    public boolean hasChoiceItems(){
        return !ListUtils.isEmpty( getChoiceItems() );
    }

    /**
     * hasChoiceItems() runs the lazy load first, so stored items are kept. A fresh ArrayList
     * replaces the field only when nothing was found. Otherwise the item is appended to the
     * existing list, which must then be mutable.
     */
    public void addChoiceItem( FOSJobChecklistChoiceItem choiceItem ){
        if( !hasChoiceItems() ){
            choiceItems = new ArrayList<>();
        }
        choiceItems.add( choiceItem );
    }
}
