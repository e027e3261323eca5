/*
 * Integer job-offer states 10 to 14, plus a Status annotation that marks the abstract setter and
 * getter as taking only those constants.
 */
package com.daltavia.bfantastic.app.application.utils.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class JobOfferStatus {

    public static final int FREE      = 10;
    public static final int SKIPPED   = 11;
    public static final int TAKEN     = 12;
    public static final int EXPIRED   = 13;
    public static final int ACCEPTED  = 14;

    /**
     * Source retention means only lint and build tooling check this; at runtime any int is still
     * accepted.
     */
    @IntDef({FREE, SKIPPED, TAKEN, EXPIRED, ACCEPTED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {}

    public abstract void setStatus(@Status int status);

    @Status
    public abstract int getStatus();

}
