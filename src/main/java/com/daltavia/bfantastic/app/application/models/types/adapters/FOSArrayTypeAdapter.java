/*
 * Gson serializer that writes a collection as a JSON array and returns null for a null or empty
 * collection, which Gson writes as JSON null.
 */
package com.daltavia.bfantastic.app.application.models.types.adapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Collection;

public class FOSArrayTypeAdapter implements JsonSerializer<Collection<?>> {

	@Override
	public JsonElement serialize(Collection<?> src, Type typeOfSrc, JsonSerializationContext context) {

		if (src == null || src.size() == 0) return null;

		JsonArray jsonArray = new JsonArray();

		// Items go through the context, so adapters registered for their types apply; ["a","b"]
		// stays ["a","b"].
		for (Object item : src) jsonArray.add(context.serialize(item));

		return jsonArray;
	}
}
