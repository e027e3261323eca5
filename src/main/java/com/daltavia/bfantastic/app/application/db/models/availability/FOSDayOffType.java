/*
 * Room entity and Gson model in one: the exposed name comes from the server's JSON and is stored
 * in the name column of DayOffTypes, while ids and other columns come from FOSBaseServerModel.
 * getPath gives the base class the string "day_off_types".
 */
package com.daltavia.bfantastic.app.application.db.models.availability;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reason a day off can be asked for (holiday, sickness, ...).
 */
@Entity(tableName = FOSDayOffType.TABLE_NAME)
public class FOSDayOffType extends FOSBaseServerModel {

    public static final String TABLE_NAME = "DayOffTypes";

    @Expose
    @SerializedName("name")
    @ColumnInfo(name = "name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPath() {
        return "day_off_types";
    }

}
