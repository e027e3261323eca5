/*
 * Holds a job event that points to one arrival time frame by id, adding that id to the job and
 * type set by the FOSJobEvent constructor.
 */
package com.daltavia.bfantastic.app.application.db.models.job.arrival.event;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FOSArrivalTimeFrameJobEvent extends FOSJobEvent {

    public static final String TABLE_NAME = "JobEventArrivalTimeFrames";

    /**
     * Gson maps this field to arrival_timeframe_id, the same name the database column uses.
     */
    @SerializedName("arrival_timeframe_id")
    @Expose
    private int arrivalTimeFrameId;

    public FOSArrivalTimeFrameJobEvent() {
    }

    public FOSArrivalTimeFrameJobEvent(FOSJob job, Type type, int arrivalTimeFrameId) {
        super(job, type);
        this.arrivalTimeFrameId = arrivalTimeFrameId;
    }

    public int getArrivalTimeFrameId() {
        return arrivalTimeFrameId;
    }

    public void setArrivalTimeFrameId(int arrivalTimeFrameId) {
        this.arrivalTimeFrameId = arrivalTimeFrameId;
    }
}
