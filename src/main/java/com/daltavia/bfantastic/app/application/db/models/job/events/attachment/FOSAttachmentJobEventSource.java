/*
 * Source-retained IntDef that lets lint restrict an int to CAMERA (0) or GALLERY (1); nothing of
 * it remains at runtime.
 */
package com.daltavia.bfantastic.app.application.db.models.job.events.attachment;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        FOSAttachmentJobEventSource.CAMERA,
        FOSAttachmentJobEventSource.GALLERY,
})
public @interface FOSAttachmentJobEventSource {
    int CAMERA = 0;
    int GALLERY = 1;
}
