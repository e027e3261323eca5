/*
 * String values for the two cross-sell bonus delivery types.
 */
package com.daltavia.bfantastic.app.application.models.crosssell.bonus;

public @interface FOSCrossSellBonusType {

    String ON_SITE = "on_site";
    String VOUCHER = "voucher";

}
