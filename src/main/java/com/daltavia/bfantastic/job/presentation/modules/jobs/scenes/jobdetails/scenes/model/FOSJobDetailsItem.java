/*
 * A general-purpose row for the job details list that bundles an optional icon, a title, a value,
 * accessory resource ids, details text and title and value colors. Callers create one with
 * newInstance and chain the setters, each of which returns the same object. Colors start from the
 * app's secondary palette as hex strings and can be replaced per row. Resource ids are boxed
 * Integers so a field can stay null when unused.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model;

import android.text.TextUtils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter.FOSJobDetailsType;

public class FOSJobDetailsItem extends FOSBaseJobDetailsItem {

    public static FOSJobDetailsItem newInstance(FOSJobDetailsType jobDetailsType) {
        return new FOSJobDetailsItem(jobDetailsType);
    }

    /**
     * Boxed so null marks a row without an icon; hasIconResId tests only for null, so an id of 0
     * would still count as present.
     */
    private Integer iconResId;
    private String title;
    /**
     * A CharSequence rather than a String, so text carrying spans can be passed in as the value.
     */
    private CharSequence value;
    private Integer primaryAccessoryDrawableResId;
    private Integer primaryAccessoryStringResId;
    private Integer secondaryAccessoryIconResId;
    private String detailsText;

    /**
     * Colors are kept as hex strings obtained through FOSColorUtils, not as color resource ids.
     */
    private String titleColor;
    private String valueColor;

    public FOSJobDetailsItem(FOSJobDetailsType jobDetailsType) {
        this.jobDetailsType = jobDetailsType;
        // Defaults set here mean getTitleColor and getValueColor return a color even if no color
        // setter is called; a later setTitleColor or setValueColor replaces them.
        titleColor = FOSColorUtils.getHexColor(R.color.colorSecondary);
        valueColor = FOSColorUtils.getHexColor(R.color.colorSecondaryDark);
    }

    public Integer getIconResId() {
        return iconResId;
    }

    public FOSJobDetailsItem setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public boolean hasIconResId() {
        return iconResId != null;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Like the other setters, this returns this, so a row reads
     * newInstance(type).setTitle(t).setValue(v).
     */
    public FOSJobDetailsItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public CharSequence getValue() {
        return value;
    }

    public FOSJobDetailsItem setValue(CharSequence value) {
        this.value = value;
        return this;
    }

    public Integer getPrimaryAccessoryDrawableResId() {
        return primaryAccessoryDrawableResId;
    }

    public FOSJobDetailsItem setPrimaryAccessoryDrawableResId(Integer primaryAccessoryDrawableResId) {
        this.primaryAccessoryDrawableResId = primaryAccessoryDrawableResId;
        return this;
    }

    public Integer getSecondaryAccessoryIconResId() {
        return secondaryAccessoryIconResId;
    }

    public FOSJobDetailsItem setSecondaryAccessoryIconResId(Integer secondaryAccessoryIconResId) {
        this.secondaryAccessoryIconResId = secondaryAccessoryIconResId;
        return this;
    }

    public Integer getPrimaryAccessoryStringResId() {
        return primaryAccessoryStringResId;
    }

    public FOSJobDetailsItem setPrimaryAccessoryStringResId(Integer primaryAccessoryStringResId) {
        this.primaryAccessoryStringResId = primaryAccessoryStringResId;
        return this;
    }

    public String getDetailsText() {
        return detailsText;
    }

    public FOSJobDetailsItem setDetailsText(String detailsText) {
        this.detailsText = detailsText;
        return this;
    }

    /**
     * Uses TextUtils.isEmpty, so a null and an empty string both count as no details text.
     */
    public boolean hasDetailsText() {
        return !TextUtils.isEmpty(detailsText);
    }

    public String getTitleColor() {
        return titleColor;
    }

    /**
     * Replaces the default from the constructor; passing null clears it, and getTitleColor then
     * returns null.
     */
    public FOSJobDetailsItem setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public FOSJobDetailsItem setValueColor(String valueColor) {
        this.valueColor = valueColor;
        return this;
    }

    public String getValueColor() {
        return valueColor;
    }
}
