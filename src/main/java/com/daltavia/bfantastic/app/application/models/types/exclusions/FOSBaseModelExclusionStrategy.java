/*
 * Gson exclusion strategy that skips fields whose names appear in a list given at construction,
 * matching by name alone in every class.
 */
package com.daltavia.bfantastic.app.application.models.types.exclusions;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.util.Arrays;
import java.util.List;

public class FOSBaseModelExclusionStrategy implements ExclusionStrategy {

	private List<String> excludeFields;

	public FOSBaseModelExclusionStrategy(String[] excludeParams) {
		if (excludeParams != null) {
			// Arrays.asList keeps a fixed-size view backed by the caller's array, so later writes
			// to that array change which names are skipped.
			excludeFields = Arrays.asList(excludeParams);
		}
	}

	@Override
	public boolean shouldSkipField(FieldAttributes f) {
		// With no list given, no field is skipped. With a list of "id", every field named id is
		// dropped from every model.
		return excludeFields != null && excludeFields.contains(f.getName());
	}

	@Override
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}
}
