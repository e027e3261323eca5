/*
 * Stores a single FOSJobPermissions object in one Room column as JSON text via FOSUtils.getGson(),
 * and rebuilds it from that text. Null maps to null.
 */
package com.daltavia.bfantastic.app.application.db.converters;

import androidx.room.TypeConverter;

import com.daltavia.bfantastic.app.application.db.models.job.permissions.FOSJobPermissions;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;

public class FOSJobPermissionsConverter {

    @TypeConverter
    public String permissionsToString(FOSJobPermissions permissions) {
        if (permissions == null) {
            return null;
        }
        return FOSUtils.getGson().toJson(permissions);
    }

    @TypeConverter
    public FOSJobPermissions stringToPermissions(String source) {
        if (source == null) {
            return null;
        }

        // The target is a plain class rather than a list, so FOSJobPermissions.class alone is
        // enough as the target type.
        return FOSUtils.getGson().fromJson(source, FOSJobPermissions.class);
    }
}
