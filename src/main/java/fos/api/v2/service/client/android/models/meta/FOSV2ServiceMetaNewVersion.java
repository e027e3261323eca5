/*
 * Read-only description of an available version, filled only by Gson from its serialized names,
 * since there are no setters. Fields missing from the JSON keep Java defaults: 0 for the build
 * numbers, false for forceUpdate and null for the strings. It holds both a build number and
 * download URL and a separate react build number and react download URL.
 */
package fos.api.v2.service.client.android.models.meta;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FOSV2ServiceMetaNewVersion implements Serializable {

    @Expose
    @SerializedName("build")
    private int build;

    @Expose
    @SerializedName("version")
    private String version;

    @Expose
    @SerializedName("force_update")
    private boolean forceUpdate;

    @Expose
    @SerializedName("download_url")
    private String downloadUrl;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("react_build")
    private int reactBuild;

    @Expose
    @SerializedName("react_download_url")
    private String reactDownloadUrl;

    public int getBuild() {
        return build;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getReactBuild() {
        return reactBuild;
    }

    public String getReactDownloadUrl() {
        return reactDownloadUrl;
    }
}
