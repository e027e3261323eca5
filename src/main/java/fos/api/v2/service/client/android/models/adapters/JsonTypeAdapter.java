/*
 * Gson serializer and deserializer for raw JsonElement values that turn JSON null into Java null
 * and otherwise hand the element on.
 */
package fos.api.v2.service.client.android.models.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JsonTypeAdapter implements JsonSerializer<JsonElement>, JsonDeserializer<JsonElement> {

    @Override
    public JsonElement serialize(JsonElement src,
                                 Type typeOfSrc,
                                 JsonSerializationContext context) {
        // A JsonNull element serializes as null; any other element goes through the context.
        if (src.isJsonNull()) {
            return null;
        }
        return context.serialize(src);
    }

    @Override
    public JsonElement deserialize(JsonElement json,
                                   Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
        // Both a missing value and a JSON null become Java null, so fields never hold a JsonNull
        // from this path.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        return json;
    }
}
