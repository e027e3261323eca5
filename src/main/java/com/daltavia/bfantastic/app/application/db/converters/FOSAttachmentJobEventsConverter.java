/*
 * Stores a list of FOSAttachmentJobEvent objects in one Room column as JSON text, and parses that
 * text back into a list. Both directions use the Gson returned by FOSUtils.getGson(). A null list
 * and a null column map to each other.
 */
package com.daltavia.bfantastic.app.application.db.converters;

import androidx.room.TypeConverter;

import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;

import java.util.List;

public class FOSAttachmentJobEventsConverter {

    @TypeConverter
    public String attachmentJobEventsToString(List<FOSAttachmentJobEvent> list) {
        if (list == null) {
            return null;
        }
        return FOSUtils.getGson().toJson(list);
    }

    @TypeConverter
    public List<FOSAttachmentJobEvent> stringToAttachmentJobEvents(String source) {
        if (source == null) {
            return null;
        }
        // FOSJsonArrayList is built with the element class and passed as the target type, so the
        // parser knows what kind of element to build.
        return FOSUtils.getGson().fromJson(source, new FOSJsonArrayList(FOSAttachmentJobEvent.class));
    }
}
