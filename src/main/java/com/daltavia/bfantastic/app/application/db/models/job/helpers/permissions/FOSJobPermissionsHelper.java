/*
 * Decides whether a job's actions are allowed, using the logged-in profile from FOSCacheManager,
 * the job's permission data, and its events read through FOSJobEventsHelper. Most checks return a
 * JobPermissionStatus built from two flags and an optional localized reason; canSendSMSToClient
 * returns a flag and message Pair instead. Each per-action check passes a label and a from-to
 * interval to canExecuteAction, which tests server time against that interval and fills a shared
 * template with the reason. Arrival-window and insufficient travel time checks compare the device
 * clock, in seconds, with the job's appTime and warning time.
 */
package com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions;

import android.util.Pair;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.client.FOSJobClient;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobEventsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.db.models.job.permissions.FOSJobPermissionInterval;
import com.daltavia.bfantastic.app.application.db.models.job.permissions.FOSJobPermissions;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.db.models.profile.permissions.FOSProfilePermission;
import com.daltavia.bfantastic.app.application.models.documents.FOSDocument;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FOSJobPermissionsHelper
{
    /**
     * Thirty minutes expressed in seconds (1800), so it can be added to the second-based appTime.
     */
    private static final long DURATION_FOR_SHOW_ARRIVAL_TIME_FRAMES_AFTER_APP_TIME = TimeUnit.MINUTES.toSeconds(30);

    //region Info button (Documents, Help)

    public static boolean shouldShowInfoButton(FOSJob job)
    {
        // True when the job has any matching service document or the help entry is enabled.
        List<FOSDocument> documents = FOSJobHelper.getDocumentsForJob(job);
        return documents != null && !documents.isEmpty();
    }

    //endregion

    //region Call/SMS/FaceToFace
    public static JobPermissionStatus canCallClient(FOSJob job)
    {
        // Returns (false, false, null) without a profile. Every other outcome sets the first flag
        // true, and the second is true only when the profile may call and the client exists, keeps
        // its phone channel, and has contacts.
        FOSProfile profile = FOSCacheManager.getInstance().getDataManager().getUser();
		if (profile == null)
			return new JobPermissionStatus(false, false, null);
		
		FOSProfilePermission profilePermissions = profile.getPermissions();

        boolean canCall = (profilePermissions != null) && profilePermissions.isCanCallClient();
		if (canCall)
        {
            FOSJobClient client = job.getClient();
            // A null client is handled like a client that stopped the phone channel and gets the
            // callClient message.
            boolean canCallClient = client != null && !client.isStopPhoneChannel();
			if (canCallClient)
			{
                boolean hasClientContacts = client.hasClientContacts();
                if (hasClientContacts)
				{
					return new JobPermissionStatus(true, true, null);
				}
				else
				{
                    String errorMessage = FOSStringUtils.getString(R.string.textNoContactPhone);
					return new JobPermissionStatus(true, false, errorMessage);
				}
			}
			else
			{
                String errorMessage = FOSStringUtils.getString(R.string.callClient);
				return new JobPermissionStatus(true, false, errorMessage);
			}
		}
		else
        {
            String errorMessage = FOSStringUtils.getString(R.string.callPro);
			return new JobPermissionStatus(true, false, errorMessage);
        }
    }

    public static JobPermissionStatus canVideoCallClient(FOSJob job)
    {
        // Missing permissions give (false, false, null). Otherwise the video call interval goes
        // through the same time-window check as the other actions, using the callPro text as the
        // action label.
        FOSJobPermissions permissions = job.getPermissions();
        if (permissions == null)
        {
            return new JobPermissionStatus(false, false, null);
        }
        return canExecuteAction(FOSStringUtils.getString(R.string.callPro), permissions.getCanVideoCall());
    }

    public static Pair<Boolean, String> canSendSMSToClient(FOSJob job)
    {
        // Each failure returns false with a localized message. A missing profile gets the log in
        // message, and a profile without permission or without the message-client permission gets
        // smsPro.
        FOSProfile profile = FOSCacheManager.getInstance().getDataManager().getUser();
		if (profile == null)
        {
            String errorMessage = FOSStringUtils.getString(R.string.log_in_log_out_message);
            return new Pair<>(false, errorMessage);
        }
		
		boolean hasPermission = profile.hasPermission();
		if (!hasPermission)
        {
            String errorMessage = FOSStringUtils.getString(R.string.smsPro);
            return new Pair<>(false, errorMessage);
        }
		
		FOSProfilePermission permissions = profile.getPermissions();
        boolean canSMSClient = permissions.isCanMessageClient();
		if (canSMSClient)
        {
            boolean hasClient = job.hasClient();
            // hasClient is checked first, so getClient is dereferenced only when it is true. A
            // client that stopped the SMS channel gets the smsClient message.
            boolean canSMSClientForJob = hasClient && !job.getClient().isStopSMSChannel();
            if (canSMSClientForJob)
            {
                return new Pair<>(true, null);
            }
            else
            {
                String errorMessage = FOSStringUtils.getString(R.string.smsClient);
                return new Pair<>(false, errorMessage);
            }
        }
		else
        {
            String errorMessage = FOSStringUtils.getString(R.string.smsPro);
            return new Pair<>(false, errorMessage);
        }
    }

    //endregion

    //region Accept/Decline Job

    public static boolean isLastEventArrive(FOSJob job)
    {
        // A job with no fired geofence counts as arrived. As a result this method and
        // isLastEventDepart are never both true, and with no event only this one is.
        FOSJobEvent lastFiredGeofence = FOSJobEventsHelper.getLastFiredGeofence(job);
        boolean isArriveEvent = lastFiredGeofence == null
                || lastFiredGeofence.getType().intValue() == 13;
        return isArriveEvent;
    }

    public static boolean isLastEventDepart(FOSJob job)
    {
        FOSJobEvent lastFiredGeofence = FOSJobEventsHelper.getLastFiredGeofence(job);
        boolean isDepartEvent = lastFiredGeofence != null
                && lastFiredGeofence.getType().intValue() == 12;
        return isDepartEvent;
    }

    public static boolean canDeclineJob(FOSJob job)
    {
        // Uses FOSJobEventsHelper.isCheckedOut, so only a checkout event blocks declining. The
        // performed values read by FOSJobHelper.isCheckedOut are not considered.
        boolean checkedOut = FOSJobEventsHelper.isCheckedOut(job);
        boolean canDecline = !checkedOut;
        return canDecline;
    }

    //endregion

    //region Insufficient time reminder

    public static boolean shouldCreateITTReminder(FOSJob job)
	{
        // All of these must hold: the job has arrival time frames, the current time is before the
        // insufficient travel time warning time, and there is neither a check-in nor an arrival
        // time frame event.
        boolean hasArrivalWindows = !job.getArrivalTimeFrames().isEmpty();
        if (!hasArrivalWindows)
        {
            return false;
        }

        boolean showITT;
        long time = FOSDateTimeUtils.getCurrentTimeAsSeconds();
        // A warning time of zero or less is never later than the current time in seconds, so such
        // jobs get no reminder.
        if (time < job.getInsufficientTravelTimeWarningTime())
        {
            showITT = true;
        }
        else
        {
            showITT = false;
        }

        if (!showITT)
        {
            return false;
        }

        boolean alreadyArrived = FOSJobEventsHelper.isCheckedIn(job);
        if (alreadyArrived)
        {
            return false;
        }

        boolean arrivedTooEarlyOrLate = FOSJobEventsHelper.hasArrivalTimeFrameEvent(job);
        if (arrivedTooEarlyOrLate)
        {
            return false;
        }

		return true;
	}

	public static boolean shouldShowArrivalTimeFrames(FOSJob job, boolean onlyITT)
    {
        // Windows are shown only before appTime plus 30 minutes, and only while there is neither a
        // check-in nor an arrival time frame event. onlyITT adds a further condition checked last.
        boolean hasArrivalWindows = !job.getArrivalTimeFrames().isEmpty();
        if (!hasArrivalWindows)
        {
            return false;
        }

        boolean showITTOnly;
        long arrivalWindowsEndTime = job.getInsufficientTravelTimeWarningTime();
        // A warning time of zero or less keeps showITTOnly false, so a call with onlyITT true then
        // never returns true.
        if (arrivalWindowsEndTime <= 0)
        {
            showITTOnly = false;
        }
        else
        {
            long time = FOSDateTimeUtils.getCurrentTimeAsSeconds();
            if (time > arrivalWindowsEndTime)
            {
                showITTOnly = true;
            }
            else
            {
                showITTOnly = false;
            }
        }

        long jobAppTime = job.getAppTime();
        // Example: appTime 36000 gives a hide time of 37800, so windows still show at 37799 and
        // are hidden from 37800 on.
        long arrivalWindowsHideTime = jobAppTime + DURATION_FOR_SHOW_ARRIVAL_TIME_FRAMES_AFTER_APP_TIME;

        long time = FOSDateTimeUtils.getCurrentTimeAsSeconds();
        boolean showArrivalWindows;
        if (time < arrivalWindowsHideTime)
        {
            showArrivalWindows = true;
        }
        else
        {
            showArrivalWindows = false;
        }

        if (!showArrivalWindows)
        {
            return false;
        }

        boolean alreadyArrived = FOSJobEventsHelper.isCheckedIn(job);
        if (alreadyArrived)
        {
            return false;
        }

        boolean arrivedTooEarlyOrLate = FOSJobEventsHelper.hasArrivalTimeFrameEvent(job);
        if (arrivedTooEarlyOrLate)
        {
            return false;
        }

        // When only ITT is requested, show only once the ITT warning time has passed
        if (onlyITT && !showITTOnly)
        {
            return false;
        }

        // Reached with onlyITT false whatever the warning time is, or with onlyITT true only once
        // that time has passed.
        return true;
    }

    //endregion

    //region Job Permissions

    public static JobPermissionStatus canConfirm(FOSJob job)
    {
        // Each action check below follows the same pattern. A job without permissions gives
        // (false, false, null); otherwise the action's own interval and localized label go to
        // canExecuteAction.
        if (!job.hasPermissions())
        {
            // No permissions means no more actions
            return new JobPermissionStatus(false, false, null);
        }

        return canExecuteAction(FOSStringUtils.getString(R.string.job_permission_template_action_confirm),
                                job.getPermissions().getCanConfirm());
    }

    public static JobPermissionStatus canCheckin(FOSJob job)
    {
        if (!job.hasPermissions())
        {
            // No permissions means no more actions
            return new JobPermissionStatus(false, false, null);
        }

        return canExecuteAction(FOSStringUtils.getString(R.string.job_permission_template_action_checkin),
                                job.getPermissions().getCanCheckin());
    }

    public static JobPermissionStatus canCheckout(FOSJob job)
    {
        if (!job.hasPermissions())
        {
            // No permissions means no more actions
            return new JobPermissionStatus(false, false, null);
        }

        return canExecuteAction(FOSStringUtils.getString(R.string.job_permission_template_action_checkout),
                                job.getPermissions().getCanCheckout());
    }

    public static JobPermissionStatus canAttachPhoto(FOSJob job)
    {
        if (!job.hasPermissions())
        {
            // No permissions means no more actions
            return new JobPermissionStatus(false, false, null);
        }

        return canExecuteAction(FOSStringUtils.getString(R.string.job_permission_template_action_attach_photo),
                                job.getPermissions().getCanAddAttachment());
    }

    public static JobPermissionStatus canAddComment(FOSJob job)
    {
        if (!job.hasPermissions())
        {
            // No permissions means no more actions
            return new JobPermissionStatus(false, false, null);
        }

        return canExecuteAction(FOSStringUtils.getString(R.string.job_permission_template_action_add_comment),
                                job.getPermissions().getCanAddComment());
    }

    public static JobPermissionStatus canCallCustomerServices(FOSJob job)
    {
        if (!job.hasPermissions())
        {
            // No permissions means no more actions
            return new JobPermissionStatus(false, false, null);
        }

        return canExecuteAction(FOSStringUtils.getString(R.string.job_permission_template_action_call_cs),
                                job.getPermissions().getCanCallOffice());
    }

    public static JobPermissionStatus canChargeClient(FOSJob job)
    {
        if (!job.hasPermissions())
        {
            // No permissions means no more actions
            return new JobPermissionStatus(false, false, null);
        }

        // A null interval for this action yields a denial with a reason, unlike the silent result
        // used when the whole permissions object is missing.
        return canExecuteAction(FOSStringUtils.getString(R.string.job_permission_template_action_can_charge_client),
                job.getPermissions().getCanChargeClient());
    }

    public static JobPermissionStatus canChangePaymentMethod(FOSJob job)
    {
        if (!job.hasPermissions())
        {
            // No permissions means no more actions
            return new JobPermissionStatus(false, false, null);
        }

        return canExecuteAction(FOSStringUtils.getString(R.string.job_permission_template_action_can_change_payment_method),
                job.getPermissions().getCanChangePaymentMethod());
    }

    public static JobPermissionStatus canEditBookingPrice(FOSJob job)
    {
        if (!job.hasPermissions())
        {
            // No permissions means no more actions
            return new JobPermissionStatus(false, false, null);
        }

        return canExecuteAction(FOSStringUtils.getString(R.string.job_permission_template_action_can_edit_booking_price),
                job.getPermissions().getCanEditBookingPrice());
    }

    private static JobPermissionStatus canExecuteAction(String action, FOSJobPermissionInterval permissionInterval)
    {
        // A missing interval means the action has no window at all, so the template receives empty
        // strings for its before/after and time arguments.
        if (permissionInterval == null)
        {
            // No permission for the action
            String reason = FOSStringUtils.getString(
                    R.string.job_permission_template,
                    action,
                    "",
                    ""
            );
            return new JobPermissionStatus(false, false, reason);
        }

        long startTime = permissionInterval.getFrom();
        long endTime = permissionInterval.getTo();
        // Uses server time rather than the device clock used by the arrival-window checks. Both
        // ends of the interval are inclusive.
        long serverTime = FOSDateTimeUtils.getServerTime();

        boolean canExecuteAction = true;
        boolean hasNotStarted = serverTime < startTime;
        boolean hasEnded = serverTime > endTime;
        // Example: with from 1000 and to 2000, server time 999 has not started and 2001 has ended,
        // while 1000 through 2000 are allowed.
        canExecuteAction = canExecuteAction && !hasNotStarted && !hasEnded;

        if (canExecuteAction)
        {
            return new JobPermissionStatus(true, true, null);
        }
        else
        {
            // Before the window, the reason pairs the before text with the start time; after it,
            // the after text with the end time. Both are formatted by getStringDDMMMHHmm.
            String reason = FOSStringUtils.getString(
                    R.string.job_permission_template,
                    action,
                    hasNotStarted ?
                            FOSStringUtils.getString(R.string.job_permission_template_before) :
                            FOSStringUtils.getString(R.string.job_permission_template_after),
                    FOSDateTimeUtils.getStringDDMMMHHmm(
                            FOSDateTimeUtils.getDateFromTimestamp(
                                    hasNotStarted ? startTime : endTime))
            );
            // A denial inside an existing interval keeps the first flag true, unlike the
            // null-interval case above.
            return new JobPermissionStatus(true, false, reason);
        }
    }

    //endregion
}
