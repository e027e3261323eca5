/*
 * Base for server-backed models: it holds the id and timestamp fields every resource shares,
 * builds the resource's path from getPath plus the id, and parses itself or a JSON array through
 * Gson. Subclasses override getPath to name their collection. getObjectPath and hasObjectId then
 * depend on id being set. Lists parsed by getBaseResourceList come back ordered by the local sort
 * field.
 */
package com.daltavia.bfantastic.app.application.models.base;

import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fos.api.v2.service.client.android.models.FOSV2ServiceResource;
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FOSBaseResourceModel extends FOSBaseSerializableModel implements FOSV2ServiceResource {

    /**
     * Accepts either "id" or "object_id" from incoming JSON and is written back as "id". The
     * timestamp fields below follow the same pattern with their snake_case alternates.
     */
    @SerializedName(value = "id", alternate = "object_id") @Expose public Integer id;

    @SerializedName(value = "updatedAt", alternate = "updated_at") @Expose public Long updatedAt;

    @SerializedName(value = "deletedAt", alternate = "deleted_at")
    @Expose
    public Long   deletedAt;

    @SerializedName(value = "createdAt", alternate = "created_at") @Expose public Long createdAt;

    @Expose(serialize = false) public int sort;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public boolean hasDeletedAt() {
        return this.deletedAt != null;
    }

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public boolean hasCreatedAt() {
        return this.createdAt != null;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public FOSBaseResourceModel clone() {
        try {
            // Object.clone copies fields shallowly, so the copy shares nested objects with the
            // original. On CloneNotSupportedException the method returns null.
            return (FOSBaseResourceModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T extends FOSBaseResourceModel> List<T> getBaseResourceList(Class<T> model,
                                                                        JsonElement element) {
        // A null element gives an empty list, not null.
        if (element == null) return new ArrayList<>();
        final List<T> entities = FOSUtils.getGson().<List<T>>fromJson(
                element, new FOSJsonArrayList(model));
        // Sorts in place, ascending by sort. Collections.sort is stable, so items with equal sort
        // keep their JSON order: sorts 2,0,2 become 0,2,2.
        Collections.sort(entities, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                return (o1.getSort() < o2.getSort()) ? -1 : ((o1.getSort() == o2.getSort()) ? 0 : 1);
            }
        });
        return entities;
    }

    @Override
    public boolean hasObjectId() {
        // A null id and an id of 0 both count as no id, so such objects get a path without the
        // "/id" suffix.
        return id != null && id != 0;
    }

    @Override
    public String getPath() {
        return null;
    }

    @Override
    public String getObjectPath() {
        // Starts from the subclass path and appends "/id" only when hasObjectId is true. For
        // example, path "push_notifications" with id 42 gives "push_notifications/42". Locale.US
        // keeps the digits ASCII.
        String objectPathBuilder = "" + getPath();
        if (hasObjectId()) {
            objectPathBuilder += String.format(Locale.US, "/%d", getId());
        }
        return objectPathBuilder;
    }

    @Override
    public JsonElement getSerializedResource() {
        // Serializes with the service library's Gson, not with FOSUtils or the exclusion strategy
        // that getAsJsonElement uses.
        return FOSV2ServiceUtils.getInstance().getGson().toJsonTree(this);
    }

}
