/*
 * Fixed integer error codes. -120 is the only negative value, so it cannot clash with the positive
 * four-digit codes.
 */
package com.daltavia.bfantastic.app.application.config.constants;

public class FOSErrorCodes
{
    public static final int ERROR_CODE_INVALID_EMAIL_OR_PASSWORD = 4101;
    public static final int ERROR_CODE_JOB_ALREADY_TAKEN         = 9014;
    public static final int ERROR_CODE_INVALID_RESPONSE          = -120;
    public static final int ERROR_CODE_JOB_OFFER_EXPIRED         = 9017;

    public static final int ERROR_CODE_NO_VALID_PHONE_NUMBER     = 5735;
}
