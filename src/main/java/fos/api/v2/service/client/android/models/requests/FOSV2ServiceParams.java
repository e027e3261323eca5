/*
 * Request parameter map under fixed key names. Every setter goes through addParam, so a null value
 * removes the key rather than storing null, and a null or empty key is ignored. Arrays and objects
 * are stored as given. Paging is stored as a Gson tree of FOSV2ServicePaging.
 */
package fos.api.v2.service.client.android.models.requests;

import com.google.gson.JsonElement;

import fos.api.v2.service.client.android.models.paging.FOSV2ServicePaging;
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils;

import java.util.HashMap;

public class FOSV2ServiceParams extends HashMap<String, Object> {

    private static final String KEY_FIELDS = "fields";

    private static final String KEY_INCLUDE_FIELDS = "include_fields";

    private static final String KEY_EXCLUDE_FIELDS = "exclude_fields";

    private static final String KEY_EXPAND = "expand";

    private static final String KEY_PAGING = "paging";

    private static final String KEY_FILTER = "filter";

    private static final String KEY_QUERY = "query";

    public void setQuery(JsonElement query) {
        addParam(KEY_QUERY, query);
    }

    public void setFields(String[] fields) {
        addParam(KEY_FIELDS, fields);
    }

    public void setExpand(String[] expands) {
        addParam(KEY_EXPAND, expands);
    }

    public void setFilter(Object filter) {
        addParam(KEY_FILTER, filter);
    }

    public void setExcludeFields(String[] excludeFields) {
        addParam(KEY_EXCLUDE_FIELDS, excludeFields);
    }

    public void setIncludeFields(String[] includeFields) {
        addParam(KEY_INCLUDE_FIELDS, includeFields);
    }

    /**
     * If both arguments are null the existing paging entry is kept. Otherwise a new paging object
     * replaces it, with only the non-null parts set: setPaging(20, null) stores a paging with
     * offset 20 and no limit set.
     */
    public void setPaging(Integer offset,
                          Integer limit) {
        if (offset != null || limit != null) {
            FOSV2ServicePaging paging = new FOSV2ServicePaging();

            if (offset != null) {
                paging.setOffset(offset);
            }

            if (limit != null) {
                paging.setLimit(limit);
            }
            addParam(KEY_PAGING, FOSV2ServiceUtils.getInstance().getGson().toJsonTree(paging));
        }
    }

    public void addParam(String key, Object value) {
        if (key == null || key.isEmpty()) {
            return;
        }
        // Removing on null lets callers clear a parameter by setting it to null.
        if (value == null) {
            remove(key);
            return;
        }
        put(key, value);
    }

}
