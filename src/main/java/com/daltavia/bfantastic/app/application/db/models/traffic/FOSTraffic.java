/*
 * Room row for one traffic status, filled straight from server JSON. Each field carries the same
 * key for Gson and the same column name for Room, so a parsed object can be inserted as it is. The
 * getters and setters are plain, and Room reads and writes the private fields through them.
 */
package com.daltavia.bfantastic.app.application.db.models.traffic;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One traffic status line (a road or a transport line) with its severity and the time it is
 * valid for. TAG names its sync entry.
 */
@Entity(tableName = FOSTraffic.TABLE_NAME)
public class FOSTraffic extends FOSBaseDatabaseModel {

    public static final String TAG = "FOSTraffic";

    public static final String TABLE_NAME = "Traffics";

    @Expose
    @SerializedName("name")
    @ColumnInfo(name = "name")
    private String name;

    @Expose
    @SerializedName("mode_name")
    @ColumnInfo(name = "mode_name")
    private String modeName;

    /**
     * A primitive, so a payload without this key leaves it at 0 rather than null, and that cannot
     * be told apart from a real severity of 0.
     */
    @Expose
    @SerializedName("status_severity")
    @ColumnInfo(name = "status_severity")
    private int statusSeverity;

    /**
     * Stored as sent: nothing here ties it to statusSeverity, so the two can disagree.
     */
    @Expose
    @SerializedName("status_severity_description")
    @ColumnInfo(name = "status_severity_description")
    private String statusSeverityDescription;

    @Expose
    @SerializedName("reason")
    @ColumnInfo(name = "reason")
    private String reason;

    /**
     * Like the severity, a missing bound stays 0, and the code here applies no unit or range to
     * either bound.
     */
    @Expose
    @SerializedName("validity_from_date")
    @ColumnInfo(name = "validity_from_date")
    private long validityFromDate;

    @Expose
    @SerializedName("validity_to_date")
    @ColumnInfo(name = "validity_to_date")
    private long validityToDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public int getStatusSeverity() {
        return statusSeverity;
    }

    public void setStatusSeverity(int statusSeverity) {
        this.statusSeverity = statusSeverity;
    }

    public String getStatusSeverityDescription() {
        return statusSeverityDescription;
    }

    public void setStatusSeverityDescription(String statusSeverityDescription) {
        this.statusSeverityDescription = statusSeverityDescription;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getValidityFromDate() {
        return validityFromDate;
    }

    public void setValidityFromDate(long validityFromDate) {
        this.validityFromDate = validityFromDate;
    }

    public long getValidityToDate() {
        return validityToDate;
    }

    public void setValidityToDate(long validityToDate) {
        this.validityToDate = validityToDate;
    }

}
