/*
 * Converts a checklist report choice item to and from a JSON object with an "id" and a "value"
 * that may be a string array or a single scalar. On the way out, the array takes precedence over
 * the string. On the way in, any scalar value is turned into a string. Arrays are handled by the
 * shared Gson from FOSUtils, not by the context passed in.
 */
package com.daltavia.bfantastic.app.application.models.types.adapters;

import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItem;
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

public class FOSChecklistReportChoiceItemTypeAdapter implements JsonSerializer<FOSChecklistReportChoiceItem>, JsonDeserializer<FOSChecklistReportChoiceItem> {

	@Override
	public JsonElement serialize(FOSChecklistReportChoiceItem src, Type typeOfSrc, JsonSerializationContext context) {

		if (src == null) return null;

		JsonObject jsonObject = new JsonObject();

		// The id is always written, even when neither value is set.
		jsonObject.addProperty("id", src.getId());

		// If the item has neither an array nor a string, no "value" key is written at all.
		if (src.hasValueArray()) {
			jsonObject.add("value", FOSUtils.getGson().toJsonTree(src.getValueArray()));
		} else if (src.hasValueString()) {
			jsonObject.addProperty("value", src.getValueString());
		}

		return jsonObject;
	}

	@Override
	public FOSChecklistReportChoiceItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

		if (json == null || json.isJsonNull()) return null;

		// This throws if the element is not a JSON object, for example a bare array.
		JsonObject jsonObject = json.getAsJsonObject();

		FOSChecklistReportChoiceItem item = new FOSChecklistReportChoiceItem();

		// A missing "id" leaves the id at whatever the new item starts with.
		if (jsonObject.has("id")) item.setId(jsonObject.get("id").getAsInt());

		JsonElement value = jsonObject.get("value");

		// A missing or null value clears both fields, so the item reads as having no value.
		if (value == null || value.isJsonNull()) {
			item.setValueString(null);
			item.setValueArray(null);
		} else if (value.isJsonArray()) {
			// The array is parsed as a list of strings, using the type built by
			// FOSJsonArrayList(String.class), and stored through a raw List cast.
			item.setValueArray((List) FOSUtils.getGson().fromJson(value, new FOSJsonArrayList(String.class)));
		} else if (value.isJsonPrimitive()) {

			JsonPrimitive jsonPrimitive = value.getAsJsonPrimitive();

			if (jsonPrimitive.isString()) {
				item.setValueString(jsonPrimitive.getAsString());
			} else if (jsonPrimitive.isNumber()) {
				// The number's own string form is kept, e.g. 3 gives "3".
				item.setValueString(jsonPrimitive.getAsNumber().toString());
			} else if (jsonPrimitive.isBoolean()) {
				// A value that is a JSON object matches no branch and leaves both value fields
				// unset.
				item.setValueString(jsonPrimitive.getAsBoolean() ? "true" : "false");
			}
		}

		return item;

	}
}
