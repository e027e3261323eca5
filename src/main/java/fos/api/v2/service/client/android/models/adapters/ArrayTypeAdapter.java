/*
 * Gson serializer that writes any collection as a JSON array, with each element serialized through
 * the context.
 */
package fos.api.v2.service.client.android.models.adapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Collection;

public class ArrayTypeAdapter implements JsonSerializer<Collection<?>> {

    @Override
    public JsonElement serialize(Collection<?> src,
                                 Type typeOfSrc,
                                 JsonSerializationContext context) {
        // Null and empty collections both give null, so an empty list yields no array at all.
        if (src == null || src.size() == 0) {
            return null;
        }
        JsonArray result = new JsonArray();
        for (Object child : src) {
            result.add(context.serialize(child));
        }
        return result;
    }
}
