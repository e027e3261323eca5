/*
 * Room entity for one SystemTimes row, holding an uptime, a boot time with its text form and a
 * server time, plus the local_id from the base model. Setting the boot time also rewrites its text
 * form, so the two stay matched unless setBootTimeAsString is called afterwards.
 */
package com.daltavia.bfantastic.app.application.db.models.clock;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel;
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils;

@Entity(tableName = FOSSystemTime.TABLE_NAME)
public class FOSSystemTime extends FOSBaseDatabaseModel {

    public static final String TABLE_NAME = "SystemTimes";

    @ColumnInfo(name = "uptime")
    private long uptime;

    @ColumnInfo(name = "boot_time")
    private long bootTime;

    @ColumnInfo(name = "boot_time_as_string")
    private String bootTimeAsString;

    @ColumnInfo(name = "server_time")
    private long serverTime;


    public long getUptime() {
        return uptime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    public long getBootTime() {
        return bootTime;
    }

    /**
     * Overwrites bootTimeAsString with the text of DateAndTimeUtils.getInstance(bootTime), so any
     * text set earlier is lost; call setBootTimeAsString after this to keep a different value.
     */
    public void setBootTime(long bootTime) {
        this.bootTime = bootTime;
        setBootTimeAsString(DateAndTimeUtils.getInstance(bootTime).toString());
    }

    public String getBootTimeAsString() {
        return bootTimeAsString;
    }

    public void setBootTimeAsString(String bootTimeAsString) {
        this.bootTimeAsString = bootTimeAsString;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * A server time of 0, the default for a new instance, counts as not set.
     */
    public boolean hasServerTime() {
        return getServerTime() != 0;
    }

    @Override
    public String toString() {
        return ", boot: " + bootTime +
                ", boot: " + bootTimeAsString +
                ", serverTime: " + serverTime;
    }
}
