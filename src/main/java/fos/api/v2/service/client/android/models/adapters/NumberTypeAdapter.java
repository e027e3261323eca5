/*
 * Gson serializer that treats the MIN_VALUE of each boxed number type as "not set" and emits null
 * for it.
 */
package fos.api.v2.service.client.android.models.adapters;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class NumberTypeAdapter implements JsonSerializer<Number> {

    @Override
    public JsonElement serialize(Number src, Type typeOfSrc, JsonSerializationContext context) {
        if (src instanceof Byte) {
            if (src.byteValue() == Byte.MIN_VALUE) {
                return null;
            }
        } else if (src instanceof Long) {
            if (src.longValue() == Long.MIN_VALUE) {
                return null;
            }
        } else if (src instanceof Double) {
            // For Double and Float, MIN_VALUE is the smallest positive value (about 4.9e-324 for
            // double), not the most negative one, so only that tiny value is matched here.
            if (src.doubleValue() == Double.MIN_VALUE) {
                return null;
            }
        } else if (src instanceof Float) {
            if (src.floatValue() == Float.MIN_VALUE) {
                return null;
            }
        } else if (src instanceof Integer) {
            if (src.intValue() == Integer.MIN_VALUE) {
                return null;
            }
        } else if (src instanceof Short) {
            if (src.shortValue() == Short.MIN_VALUE) {
                return null;
            }
        }
        // Number types not listed above, and any value that is not its sentinel, are serialized
        // normally.
        return context.serialize(src);
    }
}
