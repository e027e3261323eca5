package com.daltavia.bfantastic.app.application.db.models.job.payment;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJobChildModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payment method of one job.
 */
@Entity(tableName = FOSJobPaymentMethod.TABLE_NAME)
public class FOSJobPaymentMethod extends FOSJobChildModel {

    public static final String TABLE_NAME = "JobPaymentMethods";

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

    /**
     * A job's merge compares its stored and downloaded payment method with this; a changed name
     * becomes the job's PaymentMethodChanged note.
     */
    @Override
    public boolean hasAnyChanges(FOSBaseDatabaseModel baseModel) {
        return !TextUtils.equals(name, ((FOSJobPaymentMethod) baseModel).getName());
    }

}
