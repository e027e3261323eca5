package com.daltavia.bfantastic.app.application.db.models.profile.permissions;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Permission flags for a professional, read from and written to JSON by Gson under the snake_case
 * keys below. A key absent from the JSON leaves its flag false.
 */
public class FOSProfilePermission extends FOSBaseSerializableModel {

    @SerializedName("can_message_client")
    @Expose
    private boolean canMessageClient;

    @SerializedName("can_call_client")
    @Expose
    private boolean canCallClient;

    /**
     * Inverted flag: true restricts the professional, so false, also when the key is missing,
     * means jobs may be declined. The JSON key stays "cannot_decline_jobs" even if the field is
     * renamed.
     */
    @SerializedName("cannot_decline_jobs")
    @Expose
    private boolean canNotDeclineJobs;

    /**
     * Like the other can_ flags, this one denies when the key is missing, because it stays false.
     */
    @SerializedName("can_take_ondemand_jobs")
    @Expose
    private boolean canTakeOndemandJobs;

    @SerializedName("has_to_send_summary_on_checkout")
    @Expose
    private boolean hasToSendSummaryOnCheckout;

    /**
     * Inverted flag: true means location should not be tracked; false, also when the key is
     * missing, does not opt out.
     */
    @SerializedName("do_not_track_location")
    @Expose
    private boolean doNotTrackLocation;

    /**
     * Same inverted sense as doNotTrackLocation, applied to geofence tracking.
     */
    @SerializedName("do_not_track_geofence")
    @Expose
    private boolean doNotTrackGeofence;

    @SerializedName("can_set_availability")
    @Expose
    private boolean canSetAvailability;

    @SerializedName("can_view_task_manager")
    @Expose
    private boolean canViewTaskManager;

    @SerializedName("can_video_call")
    @Expose
    private boolean canVideoCall;

    /**
     * Flag to determine if professional can message client
     *
     * @return true if can, else false
     */
    public boolean isCanMessageClient() {
        return canMessageClient;
    }

    /**
     * Sets flag to determine if professional can message client
     *
     * @param canMessageClient boolean flag
     */
    public void setCanMessageClient(boolean canMessageClient) {
        this.canMessageClient = canMessageClient;
    }

    /**
     * Flag to determine if professional can call client
     *
     * @return true if can, else false
     */
    public boolean isCanCallClient() {
        return canCallClient;
    }

    /**
     * Sets flag to determine if professional can call client
     *
     * @param canCallClient boolean flag
     */
    public void setCanCallClient(boolean canCallClient) {
        this.canCallClient = canCallClient;
    }

    /**
     * Flag to determine if professional cannot decline job
     *
     * @return true if cannot, else false
     */
    public boolean isCanNotDeclineJobs() {
        return canNotDeclineJobs;
    }

    /**
     * Sets flag to determine if professional cannot decline job
     *
     * @param canNotDeclineJobs boolean flag
     */
    public void setCanNotDeclineJobs(boolean canNotDeclineJobs) {
        this.canNotDeclineJobs = canNotDeclineJobs;
    }

    /**
     * Flag to determine if professional can take on demand job
     *
     * @return true if can, else false
     */
    public boolean isCanTakeOndemandJobs() {
        return canTakeOndemandJobs;
    }

    /**
     * Sets flag to take on demand job
     *
     * @param canTakeOndemandJobs boolean flag
     */
    public void setCanTakeOndemandJobs(boolean canTakeOndemandJobs) {
        this.canTakeOndemandJobs = canTakeOndemandJobs;
    }

    /**
     * Flag to determine if professional should have to send summary on checkout
     *
     * @return true if should, else false
     */
    public boolean isHasToSendSummaryOnCheckout() {
        return hasToSendSummaryOnCheckout;
    }

    /**
     * Sets flag to determine if professional should have to send summary on checkout
     *
     * @param hasToSendSummaryOnCheckout boolean flag
     */
    public void setHasToSendSummaryOnCheckout(boolean hasToSendSummaryOnCheckout) {
        this.hasToSendSummaryOnCheckout = hasToSendSummaryOnCheckout;
    }

    /**
     * Flag to determine if professional should not track user's location
     *
     * @return true if should not track, else false
     */
    public boolean isDoNotTrackLocation() {
        return doNotTrackLocation;
    }

    /**
     * sets flag to determine if professional should not track user's location
     *
     * @param doNotTrackLocation boolean flag
     */
    public void setDoNotTrackLocation(boolean doNotTrackLocation) {
        this.doNotTrackLocation = doNotTrackLocation;
    }

    /**
     * Flag to determine if professional should not track user's geofence
     *
     * @return true if should not track, else false
     */
    public boolean isDoNotTrackGeofence() {
        return doNotTrackGeofence;
    }

    /**
     * sets flag to determine if professional should not track user's geofence
     *
     * @param doNotTrackGeofence boolean flag
     */
    public void setDoNotTrackGeofence(boolean doNotTrackGeofence) {
        this.doNotTrackGeofence = doNotTrackGeofence;
    }

    /**
     * Flag to determine if professional can set availability
     * @return true if can, else false
     */
    public boolean isCanSetAvailability() {
        return canSetAvailability;
    }

    /**
     * Sets flag to let professional can set availability
     * @param canSetAvailability boolean flag
     */
    public void setCanSetAvailability(boolean canSetAvailability) {
        this.canSetAvailability = canSetAvailability;
    }

    /**
     * Flag to determine if professional can view task manager
     * @return true if can, else false
     */
    public boolean isCanViewTaskManager() {
        return canViewTaskManager;
    }

    /**
     * Sets flag to let professional can view task manager
     * @param canViewTaskManager boolean flag
     */
    public void setCanViewTaskManager(boolean canViewTaskManager) {
        this.canViewTaskManager = canViewTaskManager;
    }

    /**
     * Flag to determine if professional can initiate video call
     * @return true if can, else false
     */
    public boolean isCanVideoCall() {
        return canVideoCall;
    }

    /**
     * Sets flag to let professional can video call client
     * @param canVideoCall boolean flag
     */
    public void setCanVideoCall(boolean canVideoCall) {
        this.canVideoCall = canVideoCall;
    }
}
