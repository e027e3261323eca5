/*
 * Room row in JobAddresses that Gson fills from server JSON, each exposed field mapping to the
 * JSON key and column of the same name; the link to its job, history job or offer comes from
 * FOSJobChildModel. The has* methods let callers skip text parts that carry nothing before showing
 * them.
 */
package com.daltavia.bfantastic.app.application.db.models.job.addresses;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJobChildModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An address of a job, with its position and the notes the worker needs to get in.
 */
@Entity(tableName = FOSJobAddress.TABLE_NAME)
public class FOSJobAddress extends FOSJobChildModel {

    public static final String TABLE_NAME = "JobAddresses";

    /**
     * These strings stay null when the key is absent from the JSON or the column holds NULL.
     */
    @Expose
    @SerializedName("postcode")
    @ColumnInfo(name = "postcode")
    private String postcode;

    @Expose
    @SerializedName("contact_person")
    @ColumnInfo(name = "contact_person")
    private String contactPerson;

    @Expose
    @SerializedName("address")
    @ColumnInfo(name = "address")
    private String address;

    @Expose
    @SerializedName("address_note")
    @ColumnInfo(name = "address_note")
    private String addressNote;

    @Expose
    @SerializedName("flat")
    @ColumnInfo(name = "flat")
    private String flat;

    @Expose
    @SerializedName("parking")
    @ColumnInfo(name = "parking")
    private String parking;

    @Expose
    @SerializedName("station")
    @ColumnInfo(name = "station")
    private String station;

    /**
     * Primitive double: when latitude is missing from the JSON, Gson leaves the default 0.0, the
     * same value as a real coordinate of zero; longitude behaves the same way.
     */
    @Expose
    @SerializedName("latitude")
    @ColumnInfo(name = "latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    @ColumnInfo(name = "longitude")
    private double longitude;

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressNote() {
        return addressNote;
    }

    public void setAddressNote(String addressNote) {
        this.addressNote = addressNote;
    }

    public String getFlat() {
        return flat;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so this returns false for both; a postcode of
     * a single space still counts as present. The other has* methods below apply the same test to
     * their own field.
     */
    public boolean hasPostcode() {
        return !TextUtils.isEmpty(postcode);
    }

    public boolean hasStation() {
        return !TextUtils.isEmpty(station);
    }

    public boolean hasAddressNote() {
        return !TextUtils.isEmpty(addressNote);
    }

    public boolean hasFlat() {
        return !TextUtils.isEmpty(flat);
    }

    public boolean hasParking() {
        return !TextUtils.isEmpty(parking);
    }

}
