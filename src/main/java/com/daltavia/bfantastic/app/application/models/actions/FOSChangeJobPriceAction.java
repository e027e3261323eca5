/*
 * Carries a job's price change: a read-only flag and the list of price modifications, filled in
 * through setters after construction. The listener goes to the base action, and the job only
 * selects the endpoint. One field is excluded from serialization.
 */
package com.daltavia.bfantastic.app.application.models.actions;

import com.daltavia.bfantastic.app.application.config.constants.FOSNetworkConstants;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodification.FOSJobPriceModification;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FOSChangeJobPriceAction extends FOSBaseAction {
    @SerializedName("read_only")
    @Expose
    private boolean readOnly;
    @SerializedName("price_modifications")
    @Expose
    private List<FOSJobPriceModification> priceModifications;

    /**
     * Not exposed, so it stays out of the JSON body; it is read only by getActionPath.
     */
    private FOSJob job;

    /**
     * The job must be non-null by the time getActionPath runs, because the path is built from it.
     */
    public FOSChangeJobPriceAction(FOSJob job, OnActionCreatedListener listener) {
        super(listener);
        this.job = job;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public List<FOSJobPriceModification> getPriceModifications() {
        return priceModifications;
    }

    public void setPriceModifications(List<FOSJobPriceModification> priceModifications) {
        this.priceModifications = priceModifications;
    }

    @Override
    public String getActionPath() {
        return FOSNetworkConstants.getModifyPathForResource(job);
    }

    @Override
    protected String[] excludeFieldsFromSerialization() {
        return new String[]{"eventTime"};
    }
}
