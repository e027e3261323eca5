/*
 * Stores a list of strings in one Room column as comma-joined text and splits it back. Elements
 * must not contain commas: "a,b" written as one element returns as two.
 */
package com.daltavia.bfantastic.app.application.db.converters;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FOSStringArrayConverter {
    @TypeConverter
    public String integerArrayToString(List<String> list) {
        if (list == null) {
            return null;
        }
        return TextUtils.join(",", list);
    }

    @TypeConverter
    public List<String> integerArrayToString(String data) {
        if (data == null) {
            return null;
        }

        // The split result is copied into an ArrayList so callers can add or remove items;
        // Arrays.asList alone gives a fixed-size list. An empty stored string returns an empty
        // list.
        return new ArrayList<>(Arrays.asList(TextUtils.split(data, ",")));
    }
}
