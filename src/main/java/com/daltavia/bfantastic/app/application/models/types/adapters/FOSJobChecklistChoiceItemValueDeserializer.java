/*
 * Gson deserializer that reduces a choice value to one string. A scalar is taken as its text, and
 * an array of strings is joined with commas. Null, a JSON object, or an array that fails to parse
 * gives null.
 */
package com.daltavia.bfantastic.app.application.models.types.adapters;

import android.text.TextUtils;

import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public class FOSJobChecklistChoiceItemValueDeserializer implements JsonDeserializer<String> {

	@Override
	public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

		String value = null;

		if (json != null && !json.isJsonNull()) {
			if (json.isJsonPrimitive()) {

				// Numbers and booleans come back as their text, e.g. 7 gives "7" and true gives
				// "true".
				value = json.getAsJsonPrimitive().getAsString();

			} else if (json.isJsonArray()) {

				try {
					List result = FOSUtils.getGson().fromJson(json.getAsJsonArray(), new FOSJsonArrayList(String.class));

					// ["a","b"] becomes "a,b", and an empty array becomes "".
					value = TextUtils.join(",", result);
				} catch (Exception e) {
					// Any parse failure is only logged, so the method returns null instead of
					// throwing.
					e.printStackTrace();
				}

			}
		}

		return value;
	}
}
