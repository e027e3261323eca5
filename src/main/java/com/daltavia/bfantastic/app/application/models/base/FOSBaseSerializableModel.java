/*
 * Common root for JSON-backed models. Static Gson helpers build one object, or a list of a given
 * class, from a JsonElement, and instance methods turn a model back into a JsonElement.
 * Serialization goes through a Gson built with an exclusion strategy fed by
 * excludeFieldsFromSerialization, which subclasses override to drop named fields.
 */
package com.daltavia.bfantastic.app.application.models.base;

import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.models.types.exclusions.FOSBaseModelExclusionStrategy;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.List;

public class FOSBaseSerializableModel implements Serializable, Cloneable {

    public FOSBaseSerializableModel() {}

    /**
     * The default null passes no field names to the exclusion strategy.
     */
    protected String[] excludeFieldsFromSerialization() {
        return null;
    }

    public static <T> T initWithJson(Class<T> model, JsonElement element) throws JsonSyntaxException {
        return FOSUtils.getGson().fromJson(element, model);
    }

    public static <T> List<T> initListWithJson(Class<T> model, JsonElement element) throws
                                                                                   JsonSyntaxException {
        // FOSJsonArrayList(model) gives Gson a list type with model as its element type.
        return FOSUtils.getGson().fromJson(element, new FOSJsonArrayList(model));
    }

    public JsonElement getAsJsonElement() {
        return getAsJsonElement(this);
    }

    /**
     * Uses this instance's exclusion list even when the object passed in is a different one.
     */
    protected JsonElement getAsJsonElement(FOSBaseSerializableModel object) {
        return FOSUtils.getGson(new FOSBaseModelExclusionStrategy(excludeFieldsFromSerialization()))
                       .toJsonTree(object);
    }

}
