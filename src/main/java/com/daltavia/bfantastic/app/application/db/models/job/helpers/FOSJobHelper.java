/*
 * Derives display strings and status checks for a job from its own fields, its check-in and
 * check-out events read through FOSJobEventsHelper, and data shared through the FOSCacheManager
 * singleton. Document lookup matches cached service document groups to the job's service details
 * by id and appends an optional help entry built from FOSAppConfiguration. Time helpers treat
 * appTime and event times as seconds and workTime as minutes, then format hours and minutes or
 * build localized delay messages through HelperService and Android resources. Status checks
 * combine event state, the job's subclass and its performed code. getGeofence turns the first
 * address and first radius into a Play services geofence.
 */
package com.daltavia.bfantastic.app.application.db.models.job.helpers;

import android.content.Context;
import android.text.Spanned;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddress;
import com.daltavia.bfantastic.app.application.db.models.job.client.FOSJobClient;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment;
import com.daltavia.bfantastic.app.application.db.models.job.contact.FOSJobContact;
import com.daltavia.bfantastic.app.application.db.models.job.details.FOSJobServiceDetail;
import com.daltavia.bfantastic.app.application.db.models.job.geofence.FOSJobGeofenceRadius;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory;
import com.daltavia.bfantastic.app.application.db.models.job.icon.FOSJobIcon;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummaryStatus;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.models.documents.FOSDocument;
import com.daltavia.bfantastic.app.application.models.documents.FOSDocumentsGroup;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.service.HelperService;
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class FOSJobHelper
{
    //region Documents

    public static List<FOSDocument> getDocumentsForJob(FOSJob job)
    {
        // Service documents come first and the help entry, when present, is appended last. The
        // result is always a new list, which may be empty but is never null.
        List<FOSDocument> serviceDocuments = getServiceDocumentsForJob(job);
        FOSDocument helpDocument = getHelpDocument();

        List<FOSDocument> documentsToShow = new ArrayList<>(serviceDocuments);
        if (helpDocument != null)
            documentsToShow.add(helpDocument);

        return documentsToShow;
    }

    private static List<FOSDocument> getServiceDocumentsForJob(FOSJob job)
    {
        List<FOSDocument> serviceDocuments = new ArrayList<>();

        List<FOSDocumentsGroup> allServiceDocuments = FOSCacheManager.getInstance().getDataManager().getServiceDocuments();
        // Both the missing-cache case and the no-details case return the empty list rather than
        // null.
        if (allServiceDocuments == null)
            return serviceDocuments;

        List<FOSJobServiceDetail> serviceDetails = job.getServiceDetails();
        if (serviceDetails == null || serviceDetails.isEmpty())
            return serviceDocuments;

        // Every service detail is checked against every group, and each matching group adds all
        // its documents. Two details with the same id, or two groups with the same service id,
        // therefore add the same documents more than once.
        for (FOSJobServiceDetail serviceDetail : serviceDetails)
        {
            int serviceId = serviceDetail.getId();
            for (FOSDocumentsGroup group : allServiceDocuments)
            {
                Integer groupServiceId = group.getServiceId();
                // The null check must come first, because comparing the Integer with the int
                // unboxes it, which would throw on null. Unboxing also makes the comparison
                // numeric rather than by reference.
                if (groupServiceId == null || groupServiceId != serviceId)
                    continue;

                List<FOSDocument> documents = group.getDocuments();
                if (documents == null || documents.isEmpty())
                    continue;

                for (FOSDocument document : documents)
                {
                    String documentUrlWithToken = document.getUrl();
                    document.setUrl(documentUrlWithToken);
                }
                // The group's own document objects are added by reference, so the returned list
                // shares them with the cached group.
                serviceDocuments.addAll(documents);
            }
        }
        return serviceDocuments;
    }

    private static FOSDocument getHelpDocument()
    {
        // Returns null when the configuration hides the help section; getDocumentsForJob skips a
        // null result.
        if (FOSAppConfiguration.shouldShowHelpSection())
        {
            FOSDocument helpDocument = new FOSDocument();

            helpDocument.setTitleKey("info_dialog_help");

            String helpUrl = FOSAppConfiguration.getHelpURL();
            helpDocument.setUrl(helpUrl);

            helpDocument.setAnalyticsKey("Help option tapped");

            return helpDocument;
        }
        else
        {
            return null;
        }
    }

    //endregion

    public static String getFlefixble(FOSJob job)
	{
		// Returns null for jobs that are not flexible. Otherwise it formats flexibleFrom and
		// flexibleTo in the device's default time zone as hours:minutes - hours:minutes.
		if (!job.isFlexible())
		{
			return null;
		}

		DateAndTimeUtils dateFlexibleStart = DateAndTimeUtils.getInstance((job.getFlexibleFrom()), TimeZone.getDefault());
        String hoursFlexibleStart = dateFlexibleStart.getFieldAsString(DateAndTimeUtils.Field.HOURS, true);
		String minutesFlexibleStart = dateFlexibleStart.getFieldAsString(DateAndTimeUtils.Field.MINUTES, true);

		DateAndTimeUtils dateFlexibleEnd = DateAndTimeUtils.getInstance((job.getFlexibleTo()), TimeZone.getDefault());
        String hoursFlexibleEnd = dateFlexibleEnd.getFieldAsString(DateAndTimeUtils.Field.HOURS, true);
		String minutesFlexibleEnd = dateFlexibleEnd.getFieldAsString(DateAndTimeUtils.Field.MINUTES, true);

		return hoursFlexibleStart + ":" + minutesFlexibleStart + " - " + hoursFlexibleEnd + ":"
				+ minutesFlexibleEnd;
	}
	
	public static Spanned getDuration(FOSJob job, boolean textPlural)
	{
		// workTime is handed to HelperService to build a worded duration, and that string is
		// parsed as HTML into a Spanned.
		int workTime = job.getWorkTime();
		String durationString = HelperService.GetInstance().getTimeStampWordsString(workTime, textPlural);
		return FOSUtils.getHtml(durationString);
	}
	
	private static long totalWorkedTimeInSeconds(FOSJob job)
	{
		// Returns 0 when not checked in. While still checked in, it returns the seconds elapsed
		// since check-in. Once checked out, it returns checkout minus check-in, with a floor of 60
		// seconds.
		boolean isCheckedIn = FOSJobEventsHelper.isCheckedIn(job);
		boolean isCheckedOut = FOSJobEventsHelper.isCheckedOut(job);
		if (isCheckedIn)
		{
			long checkedInTime = FOSJobEventsHelper.getJobEventTime(job, 1);
			if (isCheckedOut)
			{
				long checkedOutTime = FOSJobEventsHelper.getJobEventTime(job, 2);
				long totalTime = checkedOutTime - checkedInTime;
				// Example: check-in at 1000 and checkout at 1030 gives 30, which is raised to 60,
				// so totalWorkedTime shows one minute rather than zero.
				return Math.max(60, totalTime);
			}
			
			// There is no floor here, so a job checked in less than a minute ago shows zero
			// minutes.
			return FOSDateTimeUtils.getCurrentTimeAsSeconds() - checkedInTime;
		}
		else
		{
			return 0;
		}
	}
	
	public static String totalWorkedTime(FOSJob job)
	{
		// Example: 5430 seconds gives 5430/60/60 = 1 hour and 5430/60 % 60 = 90 % 60 = 30 minutes.
		// Integer division drops the leftover seconds.
		int totalHours = (int) (totalWorkedTimeInSeconds(job) / 60 / 60);
		int totalMinutes = (int) (totalWorkedTimeInSeconds(job) / 60 % 60);
		
		String timeAsString = FOSDateTimeUtils.getStringWithHourAndMinutes(totalHours, totalMinutes);
		return timeAsString;
	}
	
	public static String getStartingTime(FOSJob job)
	{
		// Returns null unless the job is checked in and HelperService returns a delay array for
		// appTime against the check-in time.
		boolean isCheckedIn = FOSJobEventsHelper.isCheckedIn(job);
		if (isCheckedIn)
		{
			long checkedInTime = FOSJobEventsHelper.getJobEventTime(job, 1);
			
			long appTime = job.getAppTime();
			int[] delayTimeArray = HelperService.GetInstance().getDelayTimeArray(appTime, checkedInTime, true);
			
			if (delayTimeArray != null)
			{
				Context context = FOSCacheManager.getInstance().getContext();
				// Element 0 is rendered with the hours plural and element 1 with the minutes text.
				// Element 3 is passed to getString, so it must be a string resource id. Element 2
				// is not read here.
				String message = context.getString(R.string.textWarningStart) + " " + delayTimeArray[0] + " "
						+ context.getResources().getQuantityString(R.plurals.textHours, delayTimeArray[0]) + " "
						+ delayTimeArray[1] + " " + context.getString(R.string.textMinutes) + " "
						+ context.getString(delayTimeArray[3]);
				String color = "";
				String colorEnd = "";

				// Highlight delays of at least 15 minutes
				if (delayTimeArray[0] > 0 || delayTimeArray[1] >= 15)
                {
                    int colorCode = R.color.colorJobsListAccent;
                    String colorStr = FOSColorUtils.getHexColor(colorCode);

                    // When highlighted, the message is wrapped in a font tag carrying the accent
                    // colour as hex, so the returned string then contains HTML markup.
                    color = "<font color=" + colorStr + ">";
                    colorEnd = "</font>";
                }
				return color + message + colorEnd;
			}
		}
		
		return null;
	}
	
	public static String getFinishingTime(FOSJob job)
	{
		// Returns null unless the job has a work time and a checkout event. Otherwise it compares
		// the actual checkout time with the planned end, which is appTime plus workTime minutes.
		boolean hasWorkTime = job.hasWorkTime();
        boolean isCheckedOut = FOSJobEventsHelper.isCheckedOut(job);
        if (hasWorkTime && isCheckedOut)
		{
			long appTime = job.getAppTime();
			int workTime = job.getWorkTime();
			// Example: appTime 36000 and workTime 90 give 36000 + 5400 = 41400 as the planned
			// finish in seconds.
			long calculatedTime = appTime + workTime * 60;

			long actualCheckOutTime = FOSJobEventsHelper.getJobEventTime(job, 2);
			int[] delayTimeArray = HelperService.GetInstance().getDelayTimeArray(calculatedTime,
					actualCheckOutTime, true);
			Context context = FOSCacheManager.getInstance().getContext();
			String message = context.getString(R.string.textWarningFinish) + " " + delayTimeArray[0] + " "
					+ context.getResources().getQuantityString(R.plurals.textHours, delayTimeArray[0]) + " "
					+ delayTimeArray[1] + " " + context.getString(R.string.textMinutes) + " "
					+ context.getString(delayTimeArray[3]);
			return message;
		}
		else
		{
			return null;
		}
	}

    public static boolean isHistoryJob(FOSJob job)
    {
        return (job instanceof FOSJobHistory);
    }

    public static boolean isOfferJob(FOSJob job)
    {
        return (job instanceof FOSJobOffer);
    }

	public static boolean needsConfirmation(FOSJob job)
	{
		// A job needs confirmation only when it has no confirm event and is neither a history job
		// nor an offer job.
		boolean isConfirmed = FOSJobEventsHelper.isConfirmed(job);
		boolean isHistoryJob = isHistoryJob(job);
        boolean isOfferJob = isOfferJob(job);

        return !isConfirmed && !isHistoryJob && !isOfferJob;
	}
	
	public static boolean isCheckedOut(FOSJob job)
	{
		// Performed values 1 and 2 count as checked out even when there is no checkout event.
		int performed = job.getPerformed();
		return performed == 1
                || performed == 2
				|| FOSJobEventsHelper.isCheckedOut(job);
	}

	public static boolean isFinished(FOSJob job)
	{
		// Finished means exactly the same as checked out. Changing isCheckedOut therefore also
		// changes isFinished and inProgress.
		return isCheckedOut(job);
	}
	
	public static boolean isReportSent(FOSJob job)
	{
		return job.getRequireSummaryAsSummaryStatus() == FOSJobSummaryStatus.Sent;
	}

	public static boolean inProgress(FOSJob job)
	{
		// Uses the broader isCheckedOut above, so a job with performed 1 or 2 is never in
		// progress, even if it has a check-in event.
		return !isFinished(job) && FOSJobEventsHelper.isCheckedIn(job);
	}

	public static boolean hasOvertime(FOSJob job)
	{
		boolean isCheckedInAndOut = FOSJobEventsHelper.isCheckedIn(job)
				&& FOSJobEventsHelper.isCheckedOut(job);
		// Returns false unless the job has both a check-in and a checkout event and also has a
		// work time.
		if (isCheckedInAndOut && job.hasWorkTime())
		{
			long checkInTime = FOSJobEventsHelper.getJobEventTime(job, 1);
			long checkOutTime = FOSJobEventsHelper.getJobEventTime(job, 2);
			int workTime = job.getWorkTime();
			// The check is strictly later. With check-in 1000 and workTime 30 the limit is 2800,
			// so checkout at 2800 is not overtime but 2801 is.
			if (checkInTime + workTime * 60 < checkOutTime)
			{
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean hasIcon(FOSJob job, String icon)
	{
		List<FOSJobIcon> icons = job.getIcons();
		// Skips icons without a name, compares names exactly and case-sensitively, and stops at
		// the first match.
		for (FOSJobIcon fosIcon : icons)
		{
			boolean hasName = fosIcon.hasName();
			if (!hasName)
				continue;

			String name = fosIcon.getName();
			boolean isEqual = name.equals(icon);
			if (isEqual)
			{
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean hasKeys(FOSJob job)
	{
		return hasIcon(job, "Keys");
	}

	public static boolean hasImportant(FOSJob job)
    {
		return hasIcon(job, "Important");
    }

	public static boolean containsCommentImportantForRegular(FOSJob job)
	{
		List<FOSJobComment> comments = job.getComments();
		// Null or empty comments give false. Otherwise the method returns true at the first
		// comment carrying the tag.
		if (comments == null || comments.isEmpty())
        {
            return false;
        }

		for (FOSJobComment comment : comments)
		{
			if (comment.containsTagImportantForRegular())
			{
				return true;
			}
		}

		return false;
	}
	
	public static Geofence getGeofence(FOSJob job)
	{
		boolean hasAddresses = job.hasAddresses();
		boolean hasGeofenceRadiusies = job.hasGeofenceRadiuses();
		// Returns null unless the job has both addresses and geofence radiuses, and only the first
		// of each is used.
		if (hasAddresses && hasGeofenceRadiusies)
		{
			List<FOSJobAddress> addresses = job.getAddresses();
			FOSJobAddress firstAddress = addresses.get(0);

			double lat = firstAddress.getLatitude();
			double lon = firstAddress.getLongitude();

            List<FOSJobGeofenceRadius> geofenceRadiuses = job.getGeofenceRadiuses();
            FOSJobGeofenceRadius firstGeofenceRadius = geofenceRadiuses.get(0);

            double distance = firstGeofenceRadius.getDistance();

            String id = String.valueOf(job.getId());
			// The request id is the job id as a string. The circular region fires on both enter
			// and exit and never expires.
			Geofence geofence = new Geofence.Builder()
                    .setRequestId(id)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setCircularRegion(lat, lon, (float) distance)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .build();

			return geofence;
		}
		else
		{
			return null;
		}
	}
	
	public static String getAppTimeString(FOSJob job)
	{
        // Formats appTime in the device's default time zone as hours:minutes.
        DateAndTimeUtils date = DateAndTimeUtils.getInstance((job.getAppTime()), TimeZone.getDefault());
        String hours = date.getFieldAsString(DateAndTimeUtils.Field.HOURS, true);
        String minutes = date.getFieldAsString(DateAndTimeUtils.Field.MINUTES, true);

		return hours + ":" + minutes;
	}
	
	public static ArrayList<FOSJobContact> getContactsByType(FOSJob job, int type)
	{
		ArrayList<FOSJobContact> typeContacts = new ArrayList<>();
		
		List<FOSJobContact> contacts = job.getContacts();
		// Keeps the job's contact order and skips contacts without display positions. An empty
		// list is returned when none match.
		for (FOSJobContact contact : contacts)
		{
			boolean hasDisplayPositions = contact.hasDisplayPositions();
			if (!hasDisplayPositions)
				continue;

			ArrayList<Integer> displayPositions = contact.getDisplayPositions();
			// contains autoboxes the int type, so it compares by value against the Integer list.
			boolean contains = displayPositions.contains(type);
			if (contains)
			{
				typeContacts.add(contact);
			}
		}
		
		return typeContacts;
	}
	
	public static String getTitleBasedOnProfileCountry(FOSJob job)
	{
		// Only a profile that is present, flagged as Aus, and has a client on the job gets the
		// client name. A missing profile, a non-Aus profile or a missing client all fall back to
		// the postcodes string.
		FOSProfile profile = FOSCacheManager.getInstance().getDataManager().getUser();
        boolean isAus = (profile != null) && profile.isAus();
		if (!isAus)
			return FOSJobAddressesHelper.getAllPostcodesAsString(job);
		
		FOSJobClient client = job.getClient();
		if (client != null)
		{
			return client.getName();
		}
		else
		{
			return FOSJobAddressesHelper.getAllPostcodesAsString(job);
		}
	}
}
