/*
 * Stores a FOSJobChecklistChoiceItem.Type in a Room column as its toString() text and restores it
 * with Type.valueOf. Null maps to null both ways.
 */
package com.daltavia.bfantastic.app.application.db.converters;

import androidx.room.TypeConverter;

import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItem;

public class FOSJobChecklistTypeConverter {

    @TypeConverter
    public String typeToString(FOSJobChecklistChoiceItem.Type type) {
        if (type == null) {
            return null;
        }

        return type.toString();
    }

    @TypeConverter
    public FOSJobChecklistChoiceItem.Type stringToType(String source) {
        if (source == null) {
            return null;
        }

        // The round trip holds only while valueOf accepts exactly the text toString produced in
        // typeToString.
        return FOSJobChecklistChoiceItem.Type.valueOf(source);
    }

}
