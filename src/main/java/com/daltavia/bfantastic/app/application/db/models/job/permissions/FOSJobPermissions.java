/*
 * Holds the per-action permission intervals for a job, filled from JSON by Gson, where each
 * snake_case key maps to one field of type FOSJobPermissionInterval. The class has no logic of its
 * own; callers read a field through its getter and decide from the interval it holds. A key
 * missing from the JSON leaves its field null, so any getter can return null and callers must
 * check before use.
 */
package com.daltavia.bfantastic.app.application.db.models.job.permissions;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Extends FOSBaseSerializableModel and adds only data fields and accessors, with no validation and
 * no defaults.
 */
public class FOSJobPermissions extends FOSBaseSerializableModel
{
    /**
     * SerializedName ties the field to its wire key, so renaming the Java field is harmless but
     * changing the string breaks parsing of existing responses; Expose keeps the field when Gson
     * is built to drop fields without that annotation.
     */
    @SerializedName("can_confirm")
    @Expose
    private FOSJobPermissionInterval canConfirm;

    @SerializedName("can_checkin")
    @Expose
    private FOSJobPermissionInterval canCheckin;

    @SerializedName("can_checkout")
    @Expose
    private FOSJobPermissionInterval canCheckout;

    @SerializedName("can_add_attachment")
    @Expose
    private FOSJobPermissionInterval canAddAttachment;

    @SerializedName("can_add_comment")
    @Expose
    private FOSJobPermissionInterval canAddComment;

    @SerializedName("can_call_office")
    @Expose
    private FOSJobPermissionInterval canCallOffice;

    @SerializedName("can_video_call")
    @Expose
    private FOSJobPermissionInterval canVideoCall;

    /**
     * Like the other fields here, this one is independent; nothing in this class ties one
     * permission to another, for example confirm before checkin.
     */
    @SerializedName("can_charge_client")
    @Expose
    private FOSJobPermissionInterval canChargeClient;

    @SerializedName("can_change_payment_method")
    @Expose
    private FOSJobPermissionInterval canChangePaymentMethod;

    @SerializedName("can_edit_booking_price")
    @Expose
    private FOSJobPermissionInterval canEditBookingPrice;

    /**
     * Getters and setters hand back and store the same reference with no copying, so changing a
     * shared interval object changes it for every holder.
     */
    public FOSJobPermissionInterval getCanConfirm()
    {
        return canConfirm;
    }

    public void setCanConfirm(FOSJobPermissionInterval canConfirm)
    {
        this.canConfirm = canConfirm;
    }

    public FOSJobPermissionInterval getCanCheckin()
    {
        return canCheckin;
    }

    public void setCanCheckin(FOSJobPermissionInterval canCheckin)
    {
        this.canCheckin = canCheckin;
    }

    public FOSJobPermissionInterval getCanCheckout()
    {
        return canCheckout;
    }

    public void setCanCheckout(FOSJobPermissionInterval canCheckout)
    {
        this.canCheckout = canCheckout;
    }

    public FOSJobPermissionInterval getCanAddAttachment()
    {
        return canAddAttachment;
    }

    public void setCanAddAttachment(FOSJobPermissionInterval canAddAttachment)
    {
        this.canAddAttachment = canAddAttachment;
    }

    public FOSJobPermissionInterval getCanAddComment()
    {
        return canAddComment;
    }

    public void setCanAddComment(FOSJobPermissionInterval canAddComment)
    {
        this.canAddComment = canAddComment;
    }

    public FOSJobPermissionInterval getCanCallOffice()
    {
        return canCallOffice;
    }

    public void setCanCallOffice(FOSJobPermissionInterval canCallOffice)
    {
        this.canCallOffice = canCallOffice;
    }

    public FOSJobPermissionInterval getCanVideoCall()
    {
        return canVideoCall;
    }

    public void setCanVideoCall(FOSJobPermissionInterval canVideoCall)
    {
        this.canVideoCall = canVideoCall;
    }

    public FOSJobPermissionInterval getCanChargeClient()
    {
        return canChargeClient;
    }

    public void setCanChargeClient(FOSJobPermissionInterval canChargeClient)
    {
        this.canChargeClient = canChargeClient;
    }

    public FOSJobPermissionInterval getCanChangePaymentMethod()
    {
        return canChangePaymentMethod;
    }

    public void setCanChangePaymentMethod(FOSJobPermissionInterval canChangePaymentMethod)
    {
        this.canChangePaymentMethod = canChangePaymentMethod;
    }

    public FOSJobPermissionInterval getCanEditBookingPrice()
    {
        return canEditBookingPrice;
    }

    public void setCanEditBookingPrice(FOSJobPermissionInterval canEditBookingPrice)
    {
        this.canEditBookingPrice = canEditBookingPrice;
    }
}
