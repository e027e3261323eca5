/*
 * Serves availability data. Day-off types are read once from the local database and kept in
 * memory, while work times and availability are fetched from the service manager. Availability
 * requests are fetched page by page for each status. They are cached in memory per status string,
 * and a sync-entry timestamp per status decides whether the cached list can be served instead of
 * calling the server. A successful load extends the cached list, or restarts it at offset zero,
 * and an error drops it.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data;

import android.content.Context;

import com.daltavia.bfantastic.app.application.db.models.availability.FOSDayOffType;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailability;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.models.availability.FOSDayOfWeek;
import com.daltavia.bfantastic.app.application.models.availability.FOSWorkTime;
import com.daltavia.bfantastic.app.application.net.refactoring.listeners.FOSOnAvailabilityLoadedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSSyncEntryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class FOSAvailabilityManager extends FOSBaseDataManager {

    /**
     * Minimal time to refresh availability requests from server
     */
    private static final long REFRESH_TIMEOUT_AVAILABILITY_REQUESTS = 900000L;

    /**
     * Availability requests keyed by status string; each list is the same object handed to
     * listeners, and later pages clear or append to it in place, so a listener keeping it sees it
     * change.
     */
    private HashMap<String, List<FOSAvailabilityRequest>> mStatusAvailabilityRequestsHashMap;
    /**
     * Null means not loaded yet; filled by getDayOffTypes and reset to null by deleteDayOffTypes.
     */
    private List<FOSDayOffType> mDayOffTypes;

    protected FOSAvailabilityManager(Context context) {
        super(context);
        mStatusAvailabilityRequestsHashMap = new HashMap<>();
    }

    //region Sync entries
    private String getSyncEntryTimestampKey(String status) {
        // Joins the request tag and the status with an underscore, giving each status its own
        // refresh timestamp; Locale.US keeps the key independent of the device locale.
        return String.format(
                Locale.US,
                "%s_%s",
                FOSAvailabilityRequest.TAG,
                status
        );
    }

    /**
     * Zeroes the timestamp of every status, so the next getAvailabilityRequests call sees an
     * elapsed time far above the 15-minute timeout and goes to the server.
     */
    public void resetAvailabilitySyncEntries() {
        for (FOSAvailabilityRequest.Status status : FOSAvailabilityRequest.Status.values()) {
            FOSSyncEntryUtils.updateSyncEntry(
                    getSyncEntryTimestampKey(status.getRawValue()),
                    0L
            );
        }
    }
    //endregion Sync entries
    //region Database
    //region Day off type

    List<FOSDayOffType> getDayOffTypes() {
        // The table is read only on first use; later calls return the same list until
        // deleteDayOffTypes clears it.
        if (mDayOffTypes == null) {
            mDayOffTypes = getAppDatabase().dayOffTypeDao().getAll();
        }
        return mDayOffTypes;
    }

    FOSDayOffType getDayOffType(Integer dayOffTypeId) {
        // A null id gives null without touching the database; otherwise a linear search compares
        // the unboxed id and returns null when nothing matches.
        if (dayOffTypeId == null) return null;
        for (FOSDayOffType dayType : getDayOffTypes()) {
            if (dayType.getId() == dayOffTypeId.intValue()) {
                return dayType;
            }
        }
        return null;
    }

    void deleteDayOffTypes() {
        // Clearing the cached list makes the next getDayOffTypes read the table again instead of
        // returning the deleted rows.
        getAppDatabase().dayOffTypeDao().deleteAll();
        mDayOffTypes = null;
    }

    //endregion Day off type
    //endregion Database

    //region Server

    /**
     * Get work time, sorted by day of week
     */
    void getWorkTime(FOSDataManager.OnDataReceivedListener<List<FOSWorkTime>> onDataReceivedListener) {
        FOSCacheManager.getInstance().getServiceManager().getWorkTime(new FOSServiceManager.OnDataReceivedListener<List<FOSWorkTime>>() {
            @Override
            public void onSuccess(List<FOSWorkTime> workTimes) {
                // Sorts the received list in place, ascending by day number. Entries without a
                // day of week come after all others.
                Collections.sort(workTimes, new Comparator<FOSWorkTime>() {
                    @Override
                    public int compare(FOSWorkTime workTime1, FOSWorkTime workTime2) {
                        FOSDayOfWeek day1 = workTime1.getDayOfWeek();
                        FOSDayOfWeek day2 = workTime2.getDayOfWeek();

                        if (day1 == null || day2 == null) return day1 != null ? -1 : (day2 != null ? 1 : 0);
                        int dayOfWeek1 = day1.getDay();
                        int dayOfWeek2 = day2.getDay();

                        // Example: days 3 and 1 give 1, so the day-1 entry is placed first.
                        if (dayOfWeek1 < dayOfWeek2) return -1;
                        if (dayOfWeek1 > dayOfWeek2) return 1;
                        return 0;
                    }
                });
                // The listener receives the service's own list object, now reordered.
                if (onDataReceivedListener != null) onDataReceivedListener.onSuccess(workTimes);
            }

            @Override
            public void onError(int systemCode, String message) {
                // The system code is dropped; only the message reaches the caller.
                if (onDataReceivedListener != null) onDataReceivedListener.onError(message);
            }
        });
    }

    /**
     * Get availability
     */
    void getAvailability(
            Date startDateTime,
            Date endDateTime,
            FOSDataManager.OnDataReceivedListener<List<FOSAvailability>> onDataReceivedListener
    ) {

        // The date range is passed through unchanged; results are forwarded as they arrive, and
        // errors lose their code.
        FOSCacheManager.getInstance().getServiceManager().getAvailability(
                startDateTime,
                endDateTime,
                new FOSServiceManager.OnDataReceivedListener<List<FOSAvailability>>() {
                    @Override
                    public void onSuccess(List<FOSAvailability> items) {
                        if (onDataReceivedListener != null) onDataReceivedListener.onSuccess(items);
                    }

                    @Override
                    public void onError(int systemCode, String message) {
                        if (onDataReceivedListener != null) onDataReceivedListener.onError(message);
                    }
                }
        );
    }


    void getAvailabilityRequests(
            int offset,
            int count,
            String status,
            boolean withUpdateData,
            FOSOnAvailabilityLoadedListener onAvailabilityLoadedListener
    ) {
        String sourceTimestampKey = getSyncEntryTimestampKey(status);

        long timestamp = FOSSyncEntryUtils.getSyncEntryTimestamp(
                sourceTimestampKey,
                0L
        );

        boolean containsState = mStatusAvailabilityRequestsHashMap.containsKey(status);
        long currentTime = FOSDateTimeUtils.getCurrentTimeAsMilliseconds();
        long diffTime = currentTime - timestamp;

        // The cache is used only when this status was loaded before, no update was asked for, and
        // less than 900000 ms (15 minutes) has passed since the last successful load. A load 10
        // minutes ago gives 600000 ms and reuses the list, while 20 minutes gives 1200000 ms and
        // goes to the server. Offset and count are ignored on this path, so the whole cached list
        // is returned.
        if (containsState && !withUpdateData && diffTime < REFRESH_TIMEOUT_AVAILABILITY_REQUESTS) {
            List<FOSAvailabilityRequest> items = mStatusAvailabilityRequestsHashMap.get(status);
            if (onAvailabilityLoadedListener != null) onAvailabilityLoadedListener.onAvailabilityLoadedFromCache(items);
            return;
        }

        if (onAvailabilityLoadedListener != null) {
            // Signals the start of the server load before the asynchronous request is issued.
            onAvailabilityLoadedListener.onAvailabilityStartLoadingFromServer();
        }

        FOSCacheManager.getInstance().getServiceManager().getAvailabilityRequests(
                offset,
                count,
                status,
                new FOSServiceManager.OnDataReceivedListener<List<FOSAvailabilityRequest>>() {
                    @Override
                    public void onSuccess(List<FOSAvailabilityRequest> availabilityRequests) {
                        // Stores the current time as this status's last load, starting a new
                        // 15-minute window.
                        FOSSyncEntryUtils.updateSyncEntry(sourceTimestampKey);

                        List<FOSAvailabilityRequest> items;

                        if (mStatusAvailabilityRequestsHashMap.containsKey(status)) {
                            items = mStatusAvailabilityRequestsHashMap.get(status);

                            if (offset == 0) {
                                //Clear when loading first page
                                items.clear();
                            }
                            // Pages after the first are appended in arrival order, so offset must
                            // continue from the rows already cached.
                            items.addAll(availabilityRequests);
                        }else {
                            // Stores a copy, so the cache does not share the service's list.
                            items = new ArrayList<>(availabilityRequests);
                            mStatusAvailabilityRequestsHashMap.put(status, items);
                        }

                        if (onAvailabilityLoadedListener != null) {
                            onAvailabilityLoadedListener.onAvailabilityReceivedSuccessFromServer(items);
                        }
                    }

                    @Override
                    public void onError(int systemCode, String message) {
                        // With the list dropped, the next call cannot use the cache and loads from
                        // the server, even though the timestamp is unchanged.
                        mStatusAvailabilityRequestsHashMap.remove(status);

                        if (onAvailabilityLoadedListener != null) {
                            onAvailabilityLoadedListener.onAvailabilityReceivedErrorFromServer(systemCode, message);
                        }
                    }
                }
        );
    }

    public void createRequest() {
    }
}
