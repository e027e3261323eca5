/*
 * A job details list row that holds a section title, with its kind fixed to ContentTitle.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model;

import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter.FOSJobDetailsType;

public class FOSJobDetailsContentTitleItem extends FOSBaseJobDetailsItem {

    public static FOSJobDetailsContentTitleItem newInstance() {
        return new FOSJobDetailsContentTitleItem(FOSJobDetailsType.ContentTitle);
    }

    private String title;

    /**
     * Private, so rows come only from newInstance, which always passes ContentTitle; the title
     * stays null until setTitle is called.
     */
    private FOSJobDetailsContentTitleItem(FOSJobDetailsType jobDetailsType) {
        this.jobDetailsType = jobDetailsType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns this so the call chains onto the factory, for example newInstance().setTitle(text)
     * yields a ready row.
     */
    public FOSJobDetailsContentTitleItem setTitle(String title) {
        this.title = title;
        return this;
    }
}
