/*
 * Integer codes for kinds of price modifier, grouped under an annotation kept only in source, so
 * at run time they are plain int constants.
 */
package com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FOSJobPriceModifierType
{
    int CHECK = 1;

    int RADIO = 2;

    int STEPPER = 3;

    int TEXT_FIELD = 4;

    int HOURS = 5;

    /**
     * Codes are not contiguous: 6, 7 and 12 have no constant here.
     */
    int DISTANCE = 8;

    int ALWAYS_APPLY = 9;

    int PRICE_PER_HOUR = 10;

    int DECIMAL_TEXT = 11;

    int DROPDOWN = 13;
}
