package com.daltavia.bfantastic.app.application.db.models.payment;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment method the client can pay a job with.
 */
@Entity(tableName = FOSPaymentMethod.TABLE_NAME)
public class FOSPaymentMethod extends FOSBaseServerModel {

    public static final String TABLE_NAME = "PaymentMethods";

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
        return "payment_methods";
    }

    /** The row text of the payment-method list (an ArrayAdapter of these). */
    @Override
    public String toString() {
        return name;
    }

}
