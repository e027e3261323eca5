/*
 * Stores a list of FOSJobServiceDetail objects in one Room column as JSON text and parses it back,
 * using the Gson from FOSUtils.getGson(). A null value passes through as null in both directions.
 */
package com.daltavia.bfantastic.app.application.db.converters;

import androidx.room.TypeConverter;

import com.daltavia.bfantastic.app.application.db.models.job.details.FOSJobServiceDetail;
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;

import java.util.List;

public class FOSJobServiceDetailsConverter {

    @TypeConverter
    public String serviceDetailsToString(List<FOSJobServiceDetail> list) {
        if (list == null) {
            return null;
        }
        return FOSUtils.getGson().toJson(list);
    }

    @TypeConverter
    public List<FOSJobServiceDetail> stringToServiceDetails(String source) {
        if (source == null) {
            return null;
        }
        // FOSJsonArrayList with FOSJobServiceDetail.class tells Gson which element type to build
        // for each array entry.
        return FOSUtils.getGson().fromJson(source, new FOSJsonArrayList(FOSJobServiceDetail.class));
    }

}
