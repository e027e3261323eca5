/*
 * Abstract base for contact rows: it carries no @Entity, so each concrete subclass supplies the
 * table, while FOSJobChildModel links the row to its job, history job or offer. Gson reads the
 * four exposed fields from JSON and Room stores them, with FOSIntegerArrayConverter turning the
 * position list into one column.
 */
package com.daltavia.bfantastic.app.application.db.models.contact;

import androidx.room.ColumnInfo;
import androidx.room.TypeConverters;

import com.daltavia.bfantastic.app.application.db.converters.FOSIntegerArrayConverter;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJobChildModel;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact (phone, Skype, chat, ...) with the screen places where it is offered; the places are
 * stored as "1,2,3" in display_positions.
 */
public abstract class FOSContact extends FOSJobChildModel {

    @Expose
    @SerializedName("value")
    @ColumnInfo(name = "value")
    private String value;

    @Expose
    @SerializedName("type")
    @ColumnInfo(name = "type")
    @FOSContactType
    private int type;

    @Expose
    @SerializedName("description")
    @ColumnInfo(name = "description")
    private String description;

    @Expose
    @SerializedName("display_positions")
    @ColumnInfo(name = "display_positions")
    @TypeConverters(FOSIntegerArrayConverter.class)
    private ArrayList<Integer> displayPositions;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @FOSContactType
    public int getType() {
        return type;
    }

    public void setType(@FOSContactType int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this contact.
     */
    public ArrayList<Integer> getDisplayPositions() {
        return displayPositions;
    }

    public void setDisplayPositions(List<Integer> displayPositions) {
        // Copies the given list, so later changes to the caller's list do not reach this contact;
        // a null argument stores null.
        this.displayPositions = displayPositions == null ? null : new ArrayList<>(displayPositions);
    }

    /**
     * The emptiness test is left to ListUtils.isEmpty; this returns its negation.
     */
    public boolean hasDisplayPositions() {
        return !ListUtils.isEmpty(displayPositions);
    }
}
