/*
 * Gson serializer and deserializer for raw JSON element fields that map a JSON null to a null
 * result and pass everything else back to the Gson context.
 */
package com.daltavia.bfantastic.app.application.models.types.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class FOSJsonTypeAdapter implements JsonSerializer<JsonElement>, JsonDeserializer<JsonElement> {

	@Override
	public JsonElement serialize(JsonElement src, Type typeOfSrc, JsonSerializationContext context) {
		// Here a JsonNull source returns null, so Gson writes JSON null.
		if (src.isJsonNull()) return null;
		return context.serialize(src);
	}

	@Override
	public JsonElement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		// On this side, a missing or JsonNull input yields a null field rather than a JsonNull
		// instance.
		if (json == null || json.isJsonNull()) return null;
		return context.deserialize(json, typeOfT);
	}
}
