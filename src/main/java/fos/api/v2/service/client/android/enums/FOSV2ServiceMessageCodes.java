package fos.api.v2.service.client.android.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values below zero cover conditions such as offline, timeout, cancellation and serialization,
 * while values above zero are the service's message codes. Both ranges share one int space, so a
 * new constant must not reuse an existing value.
 */
public class FOSV2ServiceMessageCodes
{
    /* Unknown Error code */
    public static final int Unknown = -10;

    /* Canceled Request error code */
    public static final int Canceled = -20;

    /* Invalid Server Response */
    public static final int InvalidResponse = -100;

    /* Offline error code */
    public static final int Offline = -120;

    /* Timeout error code */
    public static final int Timeout = -130;

    /* Internal Error code */
    public static final int InternalError = -140;

    /* Serialization Error (In SDK) */
    public static final int SerializationError = -150;

    /* Wi-Fi authentication error */
    public static final int WifiAuthentication = -160;

    /* Unknown Hostname (Server address) error code */
    public static final int UnknownHostException = -165;

    /* Missing or Invalid Resource Update Id Error. In case the _id property is missing from the updated object */
    public static final int UpdateMissingObjectId = -170;

    /* Missing or Invalid Resource Delete/Remove Id Error. In case the _id property is missing from the deleted object */
    public static final int DeleteMissingObjectId = -180;

    /* Unauthorized error code (Invalid token) */
    public static final int Unauthorized = 5200;

    /*
     * fos.one.api Unauthorized error code (Invalid token)
     * also only returned on V2 in the fos.one.api
     */
    public static final int UnauthorizedV2 = 5142;

    /* Email already taken error code for registration */
    public static final int EmailAlreadyTaken = 5505;

    /* Invalid email error code for registration */
    public static final int InvalidEmail = 5502;

    /* Invalid phone error code for changing profile phone number */
    public static final int InvalidPhone = 5504;

    /* Invalid profile error code */
    public static final int InvalidProfile = 5141;

    /* Invalid client id or secret error code */
    public static final int InvalidClientCredentials = 5510;

    /*
     * ************************** booking error codes ***************************
     */

    /* 3D secure payment authorization is required for the current transaction */
    public static final int ThreeDSecurityRequired = 4570;

    /* TImeslot is not available */
    public static final int TimeSlotIsUnavailable = 6500;
    /**
     * Several distinct codes report the same time-slot condition, so a check for it has to compare
     * against all four.
     */
    public static final int TimeSlotIsUnavailable2 = 6501;
    public static final int TimeSlotIsUnavailable3 = 6502;
    public static final int TimeSlotIsUnavailable4 = 6503;

    /* unit publish error */
    public static final int UnitUnavailable = 6550;
    /**
     * The unit codes are not contiguous (6550, 6745, 7025), so a range check would match unrelated
     * codes.
     */
    public static final int UnitUnavailable2 = 6745;
    public static final int UnitUnavailable3 = 7025;

    /******************************************************************************
     * A set of IntDef attributes for the fos.one.api Messages error codes
     */
    @IntDef( {
        // SOURCE retention means this list is checked only by lint at compile time. A new constant
        // must be added here too, or passing it where FOSV2ServiceMessageCode is expected gets
        // flagged.
        Unknown,
        Canceled,
        InvalidResponse,
        Offline,
        Timeout,
        InternalError,
        SerializationError,
        WifiAuthentication,
        UnknownHostException,
        UpdateMissingObjectId,
        DeleteMissingObjectId,
        Unauthorized,
        UnauthorizedV2,
        InvalidProfile,
        EmailAlreadyTaken,
        InvalidEmail,
        InvalidPhone,
        InvalidClientCredentials,

        /* Booking */
        ThreeDSecurityRequired,
        TimeSlotIsUnavailable,
        TimeSlotIsUnavailable2,
        TimeSlotIsUnavailable3,
        TimeSlotIsUnavailable4,

        /* unit set not available */
        UnitUnavailable,
        UnitUnavailable2,
        UnitUnavailable3
    } )
    @Retention( RetentionPolicy.SOURCE )
    public @interface FOSV2ServiceMessageCode { }
}
