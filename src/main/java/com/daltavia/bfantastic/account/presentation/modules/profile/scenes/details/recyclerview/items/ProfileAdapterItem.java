/*
 * Holds the display data for one row of the profile details list: the action the row stands for,
 * an optional icon resource, a title resource and whether an accessory is shown. The icon is kept
 * as a nullable Integer so that hasIconResId can tell rows with an icon from rows without one. The
 * class implements Serializable, and every field can be changed after construction.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.items;

import java.io.Serializable;

public class ProfileAdapterItem implements Serializable {

    public enum Type {
        EditProfile, Settings, Feedback, Logout
    }

    private Integer iconResId; //null shows no icon
    private int titleResId;
    private boolean showAccessory;

    private Type type;

    public ProfileAdapterItem(Type type, int iconResId, int titleResId, boolean showAccessory) {
        this.type = type;
        // A resource id of 0 is stored as null, so hasIconResId returns false for it. For example,
        // passing 0 gives a row with no icon, and setIconResId applies the same rule.
        this.iconResId = iconResId != 0 ? Integer.valueOf(iconResId) : null;
        this.titleResId = titleResId;
        this.showAccessory = showAccessory;
    }

    public Integer getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId != 0 ? Integer.valueOf(iconResId) : null;
    }

    public boolean hasIconResId() {
        return getIconResId() != null;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public boolean isShowAccessory() {
        return showAccessory;
    }

    public void setShowAccessory(boolean showAccessory) {
        this.showAccessory = showAccessory;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
