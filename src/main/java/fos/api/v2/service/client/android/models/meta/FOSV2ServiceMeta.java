/*
 * Metadata carried with a response: an optional description of a newer version and a list of
 * change notes, read and written through the shared Gson.
 */
package fos.api.v2.service.client.android.models.meta;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils;

import java.io.Serializable;
import java.util.List;

public class FOSV2ServiceMeta implements Serializable {

    @Expose
    @SerializedName("new_version")
    private FOSV2ServiceMetaNewVersion newVersion;

    @Expose
    @SerializedName("changes")
    private List<String> changes;

    public FOSV2ServiceMetaNewVersion getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(FOSV2ServiceMetaNewVersion newVersion) {
        this.newVersion = newVersion;
    }

    public List<String> getChanges() {
        return changes;
    }

    public void setChanges(List<String> changes) {
        this.changes = changes;
    }

    /**
     * False when the list is null or empty, so callers can skip both checks.
     */
    public boolean hasChanges() {
        return changes != null && !changes.isEmpty();
    }

    /**
     * Uses the shared Gson from FOSV2ServiceUtils, so field names and exclusions follow that
     * instance's configuration.
     */
    public JsonElement toJsonElement() {
        return FOSV2ServiceUtils.getInstance().getGson().toJsonTree(this);
    }
}
