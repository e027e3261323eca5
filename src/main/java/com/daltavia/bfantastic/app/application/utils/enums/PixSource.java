/*
 * Picture sources as ints, CAMERA 1 and GALLERY 2, with a source-retained annotation that lets
 * lint limit subclasses' setStatus and getStatus to these two values.
 */
package com.daltavia.bfantastic.app.application.utils.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class PixSource {

    public static final int CAMERA = 1;
    public static final int GALLERY = 2;

    @IntDef({CAMERA, GALLERY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {}

    public abstract void setStatus(@Status int type);

    @Status
    public abstract int getStatus();

}
