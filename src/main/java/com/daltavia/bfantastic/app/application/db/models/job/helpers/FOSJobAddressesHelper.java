/*
 * Static helpers that read a job's address list and turn it into display text. Lookups by position
 * return null, or an empty string for the text variants, when the job has no addresses or the
 * index is past the end. The aggregate helpers collect postcodes, stations or notes only from
 * addresses that have them, then join them with ", ". Whether a postcode or the full address is
 * shown depends on job state. getAddressTextByIndex asks FOSJobHelper.needsConfirmation, while
 * getFormattedAddress combines check-out, confirmation, history and offer status with an app
 * configuration flag. Nothing is kept between calls.
 */
package com.daltavia.bfantastic.app.application.db.models.job.helpers;

import android.text.TextUtils;

import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddress;

import java.util.ArrayList;
import java.util.List;

public class FOSJobAddressesHelper {
    /*
    Generic
     */
    public static FOSJobAddress getAddressByIndex(FOSJob job, int address) {
        FOSJobAddress jobAddress = null;
        // Only the upper bound is checked against the list size: index 2 on a two-address job
        // gives null, as does any index on a job without addresses.
        if (job.hasAddresses() && job.getAddresses().size() > address) {
            jobAddress = job.getAddresses().get(address);
        }
        return jobAddress;
    }

    public static String getAddressTextByIndex(FOSJob job, int address) {
        String addressText = "";
        FOSJobAddress jobAddress = getAddressByIndex(job, address);
        if (jobAddress != null) {
            // Jobs that still need confirmation expose only the postcode, others the full address,
            // and the result stays "" when there is no address at that index.
            if (FOSJobHelper.needsConfirmation(job)) {
                addressText = jobAddress.getPostcode();
            } else {
                addressText = jobAddress.getAddress();
            }
        }
        return addressText;
    }

    /*
    Address 1
     */
    public static FOSJobAddress getFirstAddress(FOSJob job) {
        return getAddressByIndex(job, 0);
    }

    public static boolean hasFirstAddress(FOSJob job) {
        return getFirstAddress(job) != null;
    }

    public static String getFirstAddressText(FOSJob job) {
        return getAddressTextByIndex(job, 0);
    }

    /*
    Postcode/s
     */
    private static List<String> getAllPostcodes(FOSJob job) {
        List<String> postCodes = new ArrayList<>();
        if (job.hasAddresses()) {
            for (FOSJobAddress address : job.getAddresses()) {
                // Addresses without a postcode are skipped, so positions in this list need not
                // match positions in the job's address list.
                if (!address.hasPostcode()) continue;
                postCodes.add(address.getPostcode());
            }
        }
        return postCodes;
    }

    public static String getFirstPostCode(FOSJob job) {
        List<String> postCodes = getAllPostcodes(job);
        // Empty string, not null, when no address contributed a postcode.
        if (postCodes.isEmpty()) {
            return "";
        }
        return postCodes.get(0);
    }

    public static String getAllPostcodesAsString(FOSJob job) {
        // Postcodes "A" and "B" give "A, B"; a single postcode gives just that value; none gives
        // "".
        return TextUtils.join(", ", getAllPostcodes(job));
    }

    public static boolean hasAllPostcodesAsString(FOSJob job) {
        // False when nothing was collected, because joining an empty list yields an empty string.
        return !TextUtils.isEmpty(getAllPostcodesAsString(job));
    }

    /*
    Stations and address notes
     */
    private static List<String> getAllStations(FOSJob job) {
        List<String> allStations = new ArrayList<>();
        if (job.hasAddresses()) {
            for (FOSJobAddress address : job.getAddresses()) {
                if (!address.hasStation()) continue;
                allStations.add(address.getStation());
            }
        }
        return allStations;
    }

    public static String getAllStationsAsString(FOSJob job) {
        return TextUtils.join(", ", getAllStations(job));
    }

    public static boolean hasAllStationsAsString(FOSJob job) {
        return !TextUtils.isEmpty(getAllStationsAsString(job));
    }

    private static List<String> getAllAddressNotes(FOSJob job) {
        List<String> addressNotes = new ArrayList<>();
        if (job.hasAddresses()) {
            for (FOSJobAddress address : job.getAddresses()) {
                if (!address.hasAddressNote()) continue;
                addressNotes.add(address.getAddressNote());
            }
        }
        return addressNotes;
    }

    public static String getAllAddressNotesAsString(FOSJob job) {
        return TextUtils.join(", ", getAllAddressNotes(job));
    }

    public static boolean hasAllAddressNotesAsString(FOSJob job) {
        return !TextUtils.isEmpty(getAllAddressNotesAsString(job));
    }

    public static String getFormattedAddress(FOSJob job, FOSJobAddress address) {
        // Postcode wins when the job is checked out and configuration hides addresses after
        // checkout, or when the full address is not allowed. A confirmed live job not yet checked
        // out shows the full address; the same job after checkout with the flag on shows the
        // postcode.
        boolean showPostcodeAfterCheckout = FOSJobHelper.isCheckedOut(job) && FOSAppConfiguration.shouldHideAddressAfterCheckout();
        // full address only for confirmed jobs that are neither history nor offer jobs
        boolean showAddressForConfirmedJobs = FOSJobEventsHelper.isConfirmed(job) && !FOSJobHelper.isHistoryJob(job) && !FOSJobHelper.isOfferJob(job);
        boolean showPostcode = showPostcodeAfterCheckout || !showAddressForConfirmedJobs;
        return showPostcode ? address.getPostcode() : address.getAddress();
    }

    public static List<String> getFormattedAddresses(FOSJob job) {
        List<String> addresses = new ArrayList<>();
        if (job.hasAddresses()) {
            for (FOSJobAddress address : job.getAddresses()) {
                // One entry per address in list order, including addresses whose chosen field may
                // be empty.
                addresses.add(getFormattedAddress(job, address));
            }
        }
        return addresses;
    }
}
