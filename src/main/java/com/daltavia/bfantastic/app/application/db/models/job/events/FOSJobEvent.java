package com.daltavia.bfantastic.app.application.db.models.job.events;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.event.FOSArrivalTimeFrameJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItem;
import com.daltavia.bfantastic.app.application.db.models.job.events.geofence.FOSGeofenceJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;
import com.daltavia.bfantastic.app.application.manager.FOSLocationManager;
import com.daltavia.bfantastic.app.application.models.annotations.FOSJobEventType;
import com.daltavia.bfantastic.app.application.models.annotations.ParentId;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An event of a job (seen, confirm, check in / out, ...), stored in JobEvents and posted to
 * "jobs/{id}/events". It belongs to a job, a history job or a job offer through one of the three
 * parent columns, or to a checklist report answer through choice_item_id.
 */
@Entity(tableName = FOSJobEvent.TABLE_NAME)
public class FOSJobEvent extends FOSEvent {

    public static final String TABLE_NAME = "JobEvents";

    /**
     * Each raw type the server knows and the class that stores it. FOSJob.getEvents loads one
     * table per distinct class, and FOSJobEventTypeAdapter hands the JSON to that class.
     */
    public enum Type {
        CheckIn(FOSJobEventType.CHECK_IN, FOSJobEvent.class),
        CheckOut(FOSJobEventType.CHECK_OUT, FOSJobEvent.class),
        Saw(FOSJobEventType.VIEW, FOSJobEvent.class),
        Confirm(FOSJobEventType.CONFIRM, FOSJobEvent.class),
        AddressArrive(FOSJobEventType.ADDRESS_ARRIVE, FOSGeofenceJobEvent.class),
        AddressDepart(FOSJobEventType.ADDRESS_DEPART, FOSGeofenceJobEvent.class),
        ArrivalTimeFrame(FOSJobEventType.ARRIVAL_TIME_FRAME, FOSArrivalTimeFrameJobEvent.class);

        private final int rawType;
        private final Class<? extends FOSJobEvent> typeClass;

        Type(int rawType, Class<? extends FOSJobEvent> typeClass) {
            this.rawType = rawType;
            this.typeClass = typeClass;
        }

        public int getRawType() {
            return rawType;
        }

        public Class<? extends FOSJobEvent> getTypeClass() {
            return typeClass;
        }
    }

    public interface OnLocationReceivedListener {
        void onLocationReceived();
    }

    @Expose
    @SerializedName("type")
    @ColumnInfo(name = "type")
    public int type;

    @ParentId(parentClass = FOSJob.class, columnName = "job_id")
    @ColumnInfo(name = "job_id")
    private Long jobId;

    @ParentId(parentClass = FOSJobHistory.class, columnName = "job_history_id")
    @ColumnInfo(name = "job_history_id")
    private Long jobHistoryId;

    @ParentId(parentClass = FOSJobOffer.class, columnName = "job_offer_id")
    @ColumnInfo(name = "job_offer_id")
    private Long jobOfferId;

    @ParentId(parentClass = FOSChecklistReportChoiceItem.class, columnName = "choice_item_id")
    @ColumnInfo(name = "choice_item_id")
    private Long choiceItemId;

    public FOSJobEvent() {
        super();
    }

    /**
     * A new event made on the device: it hangs under the job's local row, carries the server time
     * and waits to be sent.
     */
    @Ignore
    public FOSJobEvent(FOSJob job) {
        super();
        if (FOSJobHelper.isHistoryJob(job))
            jobHistoryId = job.getLocalId();
        else if (FOSJobHelper.isOfferJob(job))
            jobOfferId = job.getLocalId();
        else
            jobId = job.getLocalId();
        setEventTime(FOSDateTimeUtils.getServerTime());
        setSend(false);
    }

    @Ignore
    public FOSJobEvent(FOSJob job, Type type) {
        this(job);
        this.type = type.getRawType();
    }

    public Integer getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public Long getJobHistoryId() {
        return jobHistoryId;
    }

    public void setJobHistoryId(Long jobHistoryId) {
        this.jobHistoryId = jobHistoryId;
    }

    public Long getJobOfferId() {
        return jobOfferId;
    }

    public void setJobOfferId(Long jobOfferId) {
        this.jobOfferId = jobOfferId;
    }

    public Long getChoiceItemId() {
        return choiceItemId;
    }

    public void setChoiceItemId(Long choiceItemId) {
        this.choiceItemId = choiceItemId;
    }

    /**
     * Asks for one location fix, stores it on this event and saves it; the listener (may be null)
     * is called after that.
     */
    public void requestLocation(@Nullable final OnLocationReceivedListener listener) {
        FOSCacheManager.getInstance().getLocationManager().requestLocationUpdates(new FOSLocationManager.FOSOnLocationReceivedListener() {
            @Override
            public void onLocationReceived(double latitude, double longitude) {
                setLatitude(latitude);
                setLongitude(longitude);
                save();
                if (listener != null)
                    listener.onLocationReceived();
            }
        });
    }

    /**
     * One location fix for all the events: each is stamped and saved, then the listener is called
     * once.
     */
    public static void requestLocationAndUpdateEvents(final List<FOSJobEvent> events, @Nullable final OnLocationReceivedListener listener) {
        FOSCacheManager.getInstance().getLocationManager().requestLocationUpdates(new FOSLocationManager.FOSOnLocationReceivedListener() {
            @Override
            public void onLocationReceived(double latitude, double longitude) {
                for (FOSJobEvent event : events) {
                    event.setLatitude(latitude);
                    event.setLongitude(longitude);
                    event.save();
                }
                if (listener != null)
                    listener.onLocationReceived();
            }
        });
    }
}
