/*
 * Wraps one service detail of a job as a list row whose kind is always Properties, set by the
 * constructor. The detail may be null, whether from the factory or from setJobProperty, and
 * hasJobProperty tells callers whether one is present.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model;

import com.daltavia.bfantastic.app.application.db.models.job.details.FOSJobServiceDetail;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter.FOSJobDetailsType;

public class FOSJobDetailsPropertyItem extends FOSBaseJobDetailsItem {

    public static FOSJobDetailsPropertyItem newInstance(FOSJobServiceDetail jobProperty) {
        return new FOSJobDetailsPropertyItem(jobProperty);
    }

    private FOSJobServiceDetail jobProperty;

    public FOSJobDetailsPropertyItem(FOSJobServiceDetail jobProperty) {
        this.jobDetailsType = FOSJobDetailsType.Properties;
        this.jobProperty = jobProperty;
    }

    public void setJobProperty(FOSJobServiceDetail jobProperty) {
        this.jobProperty = jobProperty;
    }

    public FOSJobServiceDetail getJobProperty() {
        return jobProperty;
    }

    public boolean hasJobProperty() {
        return getJobProperty() != null;
    }
}
