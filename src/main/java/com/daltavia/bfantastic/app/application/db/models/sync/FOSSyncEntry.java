/*
 * Room row that pairs a name with a long timestamp, and Room reads and writes the private fields
 * through the getters and setters. Unlike FOSTraffic's fields, these carry no JSON keys, so only
 * the table maps them.
 */
package com.daltavia.bfantastic.app.application.db.models.sync;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel;

/**
 * When a named piece of data was last synchronised.
 */
@Entity(tableName = FOSSyncEntry.TABLE_NAME)
public class FOSSyncEntry extends FOSBaseDatabaseModel {

    public static final String TABLE_NAME = "SyncEntries";

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "timestamp")
    private long timestamp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
