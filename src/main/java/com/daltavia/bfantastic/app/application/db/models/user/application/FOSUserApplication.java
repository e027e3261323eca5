/*
 * Describes one application and device record as both a Room row in the UserApplications table and
 * a Gson JSON object, and each field uses the same name for its JSON key and its column. The
 * fields are private and reached only through the getters and setters. The DAO implementation
 * calls those accessors to bind statements and to fill instances read from cursors. Primitive
 * fields have no null state, so an unset build, size, usage or bundle version is stored as zero.
 */
package com.daltavia.bfantastic.app.application.db.models.user.application;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.base.FOSModifiableServerModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The table name comes from TABLE_NAME, but the DAO's SQL strings spell UserApplications out
 * literally, so renaming one without the others breaks every query.
 */
@Entity(tableName = FOSUserApplication.TABLE_NAME)
public class FOSUserApplication extends FOSModifiableServerModel {

    public static final String TABLE_NAME = "UserApplications";

    @Expose
    @SerializedName("push_token")
    @ColumnInfo(name = "push_token")
    private String pushToken;

    @Expose
    @SerializedName("voip_push_token")
    @ColumnInfo(name = "voip_push_token")
    private String voipPushToken;

    @Expose
    @SerializedName("os")
    @ColumnInfo(name = "os")
    private String os;

    @Expose
    @SerializedName("os_version")
    @ColumnInfo(name = "os_version")
    private String osVersion;

    @Expose
    @SerializedName("device")
    @ColumnInfo(name = "device")
    private String device;

    @Expose
    @SerializedName("version")
    @ColumnInfo(name = "version")
    private String version;

    /**
     * Stored through bindLong and read back with getLong, so the full long range survives a
     * database round trip.
     */
    @Expose
    @SerializedName("build")
    @ColumnInfo(name = "build")
    private long build;

    @Expose
    @SerializedName("guid")
    @ColumnInfo(name = "guid")
    private String guid;

    @Expose
    @SerializedName("client_application_size")
    @ColumnInfo(name = "client_application_size")
    private double clientApplicationSize;

    /**
     * batteryUsage and dataUsage are bound as doubles but read back with getFloat, so after a
     * reload they keep only float precision.
     */
    @Expose
    @SerializedName("battery_usage")
    @ColumnInfo(name = "battery_usage")
    private float batteryUsage;

    @Expose
    @SerializedName("data_usage")
    @ColumnInfo(name = "data_usage")
    private float dataUsage;

    @Expose
    @SerializedName("db_size")
    @ColumnInfo(name = "db_size")
    private double dbSize;

    @Expose
    @SerializedName("react_bundle_version")
    @ColumnInfo(name = "react_bundle_version")
    private int reactBundleVersion;

    /**
     * The DAO creates instances through this no-argument constructor and then calls the setters,
     * so any field a query does not select keeps its Java default (null, 0 or false).
     */
    public FOSUserApplication() {
    }


    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getVoipPushToken() {
        return voipPushToken;
    }

    public void setVoipPushToken(String voipPushToken) {
        this.voipPushToken = voipPushToken;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getBuild() {
        return build;
    }

    public void setBuild(long build) {
        this.build = build;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public double getClientApplicationSize() {
        return clientApplicationSize;
    }

    public void setClientApplicationSize(double clientApplicationSize) {
        this.clientApplicationSize = clientApplicationSize;
    }

    public float getBatteryUsage() {
        return batteryUsage;
    }

    public void setBatteryUsage(float batteryUsage) {
        this.batteryUsage = batteryUsage;
    }

    public float getDataUsage() {
        return dataUsage;
    }

    public void setDataUsage(float dataUsage) {
        this.dataUsage = dataUsage;
    }

    public double getDbSize() {
        return dbSize;
    }

    public void setDbSize(double dbSize) {
        this.dbSize = dbSize;
    }

    public int getReactBundleVersion() {
        return reactBundleVersion;
    }

    public void setReactBundleVersion(int reactBundleVersion) {
        this.reactBundleVersion = reactBundleVersion;
    }

    /**
     * Returns a fixed string that differs from TABLE_NAME; the two values are independent, and
     * changing one does not change the other.
     */
    @Override
    public String getPath() {
        return "user_applications";
    }

}
