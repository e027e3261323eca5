/*
 * Stores a list of FOSJobMessageTemplate objects in one Room column as JSON text, using the Gson
 * from FOSUtils.getGson(). Null lists and null columns map to each other.
 */
package com.daltavia.bfantastic.app.application.db.converters;

import androidx.room.TypeConverter;

import com.daltavia.bfantastic.app.application.db.models.job.messages.FOSJobMessageTemplate;
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;

import java.util.List;

public class FOSJobMessageTemplateConverter {

    @TypeConverter
    public String messageTemplatesToString(List<FOSJobMessageTemplate> list) {
        if (list == null) {
            return null;
        }

        return FOSUtils.getGson().toJson(list);
    }

    @TypeConverter
    public List<FOSJobMessageTemplate> stringToMessageTemplates(String source) {
        if (source == null) {
            return null;
        }

        // Parsing goes through FOSJsonArrayList with the element class as the target type, so the
        // result is a list of that element type.
        return FOSUtils.getGson().fromJson(source, new FOSJsonArrayList(FOSJobMessageTemplate.class));
    }

}
