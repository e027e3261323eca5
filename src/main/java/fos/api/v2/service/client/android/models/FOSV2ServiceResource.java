/*
 * Contract for an API resource that gives its path, object path and JSON form, and says whether it
 * has an object id.
 */
package fos.api.v2.service.client.android.models;

import com.google.gson.JsonElement;

public interface FOSV2ServiceResource {

    String getPath();

    String getObjectPath();

    JsonElement getSerializedResource();

    boolean hasObjectId();
}
