/*
 * Holds one row of the edit-profile screen: a type code from the TYPE_* constants, a string
 * resource id for the row's label, the value text, and whether the row can be edited. It
 * implements Serializable, so an item can be written through Java serialization.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.edit;

import java.io.Serializable;

public class FOSEditProfileItem implements Serializable {
    /**
     * The type codes are contiguous, from TYPE_PHOTO = 0 to TYPE_PRO_SINCE = 9.
     */
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_NAMES = 1;
    public static final int TYPE_BIRTHDATE = 2;
    public static final int TYPE_GENDER = 3;
    public static final int TYPE_EMAIL = 4;
    public static final int TYPE_PHONE = 5;
    public static final int TYPE_ADDRESS = 6;
    public static final int TYPE_POSTCODE = 7;
    public static final int TYPE_TEAM = 8;
    public static final int TYPE_PRO_SINCE = 9;

    /**
     * A boxed Integer, which the photo constructor leaves null because it sets no label.
     */
    private Integer keyResId;
    private String valueString;
    /**
     * Public and also exposed through isEditable/setEditable, so it can be read either way. It
     * stays false for items built with the photo constructor.
     */
    public boolean isEditable;
    private int type;

    /**
     * Photo Item
     */
    public FOSEditProfileItem(int type, String imageUrl) {
        // For the photo item, valueString holds the image URL.
        this.type = type;
        this.valueString = imageUrl;
    }

    /**
     * @param type one of the TYPE_* constants
     */
    public FOSEditProfileItem(int type, int keyResId, String valueString, boolean isEditable) {
        this.type = type;
        this.keyResId = keyResId;
        this.valueString = valueString;
        this.isEditable = isEditable;
    }

    public int getKeyResId() {
        return keyResId;
    }

    public void setKeyResId(int keyResId) {
        this.keyResId = keyResId;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
