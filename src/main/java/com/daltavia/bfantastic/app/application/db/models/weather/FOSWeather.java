/*
 * Room row for one forecast entry parsed from server JSON. The temperature is kept in kelvin and
 * converted only when read, and getDateAndTime wraps the stored timestamp in a DateAndTimeUtils
 * instance.
 */
package com.daltavia.bfantastic.app.application.db.models.weather;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel;
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One forecast entry: its time in seconds, the temperature in kelvin and an icon code such as
 * "01d" whose first two characters name the sky.
 */
@Entity(tableName = FOSWeather.TABLE_NAME)
public class FOSWeather extends FOSBaseDatabaseModel {

    public static final String TABLE_NAME = "Weathers";

    /**
     * Offset between the kelvin and Celsius scales: Celsius is kelvin minus this.
     */
    private static final double KELVIN_AT_ZERO_CELSIUS = 273.15;

    @Expose
    @SerializedName("timestamp")
    @ColumnInfo(name = "timestamp")
    private long timestamp;

    @Expose
    @SerializedName("temperature")
    @ColumnInfo(name = "temperature")
    private double temperature;

    @Expose
    @SerializedName("description")
    @ColumnInfo(name = "description")
    private String description;

    @Expose
    @SerializedName("icon")
    @ColumnInfo(name = "icon")
    private String icon;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    /**
     * A stored 293.15 gives 20.0 and 268.15 gives -5.0. An entry whose temperature key was missing
     * stays at 0.0 kelvin and so reads -273.15.
     */
    public double getTemperatureCelsius() {
        return temperature - KELVIN_AT_ZERO_CELSIUS;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Builds a new DateAndTimeUtils on each call from the raw timestamp, and this class does no
     * unit conversion.
     */
    public DateAndTimeUtils getDateAndTime() {
        return DateAndTimeUtils.getInstance(timestamp);
    }
}
