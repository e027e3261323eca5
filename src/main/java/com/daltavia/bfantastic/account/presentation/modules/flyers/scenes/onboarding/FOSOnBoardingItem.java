/*
 * Serializable holder for one on-boarding page's resource ids and image scale setting, passed
 * through Intent extras and fragment arguments.
 */
package com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.onboarding;

import java.io.Serializable;

public class FOSOnBoardingItem implements Serializable {

    /**
     * Used by FOSOnBoardingFragment as the argument key for the item; its value is the simple
     * class name.
     */
    public static final String KEY = FOSOnBoardingItem.class.getSimpleName();

    /**
     * Every field defaults to 0, which FOSOnBoardingFragment reads as absent for the image, title
     * and description ids.
     */
    private int imageResId;
    /**
     * An index into ImageView.ScaleType's constants, not a resource id.
     */
    private int imageScaleType;
    private int titleTextResId;
    private int descriptionTextResId;
    private int actionButtonTextResId;

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getImageScaleType() {
        return imageScaleType;
    }

    public void setImageScaleType(int imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public int getTitleTextResId() {
        return titleTextResId;
    }

    public void setTitleTextResId(int titleTextResId) {
        this.titleTextResId = titleTextResId;
    }

    public int getDescriptionTextResId() {
        return descriptionTextResId;
    }

    public void setDescriptionTextResId(int descriptionTextResId) {
        this.descriptionTextResId = descriptionTextResId;
    }

    public int getActionButtonTextResId() {
        return actionButtonTextResId;
    }

    public void setActionButtonTextResId(int actionButtonTextResId) {
        this.actionButtonTextResId = actionButtonTextResId;
    }
}
