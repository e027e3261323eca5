/*
 * Adds a server id and sort order to the database model and exposes it as a service resource. The
 * object path is built by recursing through the parent chain. Equality compares server ids first,
 * then local ids. mergeWithLocalRecordAndSave looks for a stored row with the same server id, and
 * the same parent if any, and merges into it so a record from the server is not inserted twice.
 */
package com.daltavia.bfantastic.app.application.db.models.base;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fos.api.v2.service.client.android.models.FOSV2ServiceResource;

import java.util.ArrayList;
import java.util.Locale;

public abstract class FOSBaseServerModel extends FOSBaseDatabaseModel implements FOSV2ServiceResource
{
    public static final String TAG = FOSBaseServerModel.class.getSimpleName();

    /**
     * The key column of every table; foreign keys point at it.
     */
    public static final String COLUMN_PRIMARY = "local_id";

    /**
     * Server id; 0 means the server has not assigned one, which hasId and hasObjectId test.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("sort")
    @Expose
    private Integer sort;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public boolean hasId()
    {
        return id != 0;
    }

    public Integer getSort()
    {
        return sort;
    }

    public void setSort(Integer sort)
    {
        this.sort = sort;
    }

    @Override
    public boolean hasObjectId()
    {
        return id != 0;
    }

    @Override
    public String getPath()
    {
        return "";
    }

    /**
     * The parent's own object path comes first, then getPath, then "/id" when an id exists. For
     * example, parent path "a/5", path "b" and id 9 give "a/5/b/9"; with no id the result is
     * "a/5/b".
     */
    @Override
    public String getObjectPath()
    {
        String baseUrlString = "";

        FOSBaseDatabaseModel parent = getParent();
        if (parent instanceof FOSBaseServerModel)
            baseUrlString += String.format(Locale.US, "%s/", ((FOSBaseServerModel) parent).getObjectPath());

        baseUrlString += String.format(Locale.US, "%s", getPath());

        if (hasObjectId())
            baseUrlString += String.format(Locale.US, "/%d", getId());

        return baseUrlString;
    }

    @Override
    public JsonElement getSerializedResource()
    {
        return getAsJsonElement(this);
    }

    /**
     * Requires the same runtime class. Two objects that both have server ids, or failing that both
     * have local ids, are compared on those values; otherwise distinct objects are never equal.
     */
    @Override
    public boolean equals(@Nullable Object obj)
    {
        if (obj == null || !(obj.getClass() == getClass()))
            return false;

        if (this == obj)
            return true;

        FOSBaseServerModel otherObject = (FOSBaseServerModel) obj;
        if (hasId() && otherObject.hasId())
            return getId() == otherObject.getId();

        if (hasLocalId() && otherObject.hasLocalId())
            return getLocalId() == otherObject.getLocalId();

        return false;
    }

    /**
     * The server id is left out of the serialized body.
     */
    @Override
    protected String[] excludeFieldsFromSerialization()
    {
        return new String[] { "id" };
    }

    /**
     * The lookup runs only when this has no local id but has a server id. For example, id 42 and
     * parent 7 on column job_id give "... WHERE id = 42 AND job_id = 7 LIMIT 1". A found row takes
     * this object's values through merge and keeps its local id, so save updates it; otherwise
     * this object is saved as a new row. Returns whichever object was saved.
     */
    public <T extends FOSBaseServerModel> T mergeWithLocalRecordAndSave()
    {
        T localModel = null;

        FOSLogUtils.debug(TAG, "START mergeWithLocalRecordAndSave");

        FOSLogUtils.debug(TAG, "START get local record");
        int serverId = getId();
        ArrayList<String> queryFilter = new ArrayList<>();

        if (getLocalId() <= 0 && serverId > 0 && getTableName() != null && getDao() != null)
        {
            queryFilter.add("id = " + serverId);

            Long parentId = getParentId();
            if (parentId != null)
            {
                queryFilter.add(getParentColumnName() + " = " + parentId);
            }

            String query = "SELECT * FROM " + getTableName() + " WHERE " + TextUtils.join(" AND ", queryFilter) + " LIMIT 1";
            SupportSQLiteQuery supportSQLiteQuery = new SimpleSQLiteQuery(query);
            localModel = (T) getDao().executeRawQueryOneRow(supportSQLiteQuery);
        }

        FOSLogUtils.debug(TAG, "END get local model");

        if (localModel == null)
        {
            localModel = (T) this;
        }
        else
        {
            try
            {
                FOSLogUtils.debug(TAG, "START merging object");
                localModel.merge(this);
                FOSLogUtils.debug(TAG, "END merging object");
            } catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }

        localModel.save();

        FOSLogUtils.debug(TAG, "END mergeWithLocalRecordAndSave");

        return localModel;
    }


}
