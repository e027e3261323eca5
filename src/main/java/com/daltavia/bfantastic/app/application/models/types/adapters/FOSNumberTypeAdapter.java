/*
 * Gson serializer for numbers that writes a boxed value equal to its type's MIN_VALUE constant as
 * null. Any other number is passed back to the context.
 */
package com.daltavia.bfantastic.app.application.models.types.adapters;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class FOSNumberTypeAdapter implements JsonSerializer<Number> {

	@Override
	public JsonElement serialize(Number src, Type typeOfSrc, JsonSerializationContext context) {

		// Each type's minimum value stands for "no value" and is serialized as null
		if (src instanceof Byte) {
			if (src.byteValue() == Byte.MIN_VALUE) return null;
		} else if (src instanceof Long) {
			if (src.longValue() == Long.MIN_VALUE) return null;
		} else if (src instanceof Double) {
			if (src.doubleValue() == Double.MIN_VALUE) return null;
		} else if (src instanceof Float) {
			if (src.floatValue() == Float.MIN_VALUE) return null;
		} else if (src instanceof Integer) {
			if (src.intValue() == Integer.MIN_VALUE) return null;
		} else if (src instanceof Short) {
			if (src.shortValue() == Short.MIN_VALUE) return null;
		}

		// Example: Integer.MIN_VALUE gives null, while 5 reaches this line and is written as 5.
		// Number subclasses not listed above are never nulled.
		return context.serialize(src);
	}
}
