/*
 * String constants for bonus states as they appear in JSON.
 */
package com.daltavia.bfantastic.app.application.models.crosssell.bonus;

public @interface FOSCrossSellBonusStatus {

    String CANCELED = "cancelled";
    String PAID     = "paid";
    String PASSED   = "passed";
    String PENDING  = "pending";

}
