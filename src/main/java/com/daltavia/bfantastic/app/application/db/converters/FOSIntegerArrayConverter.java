/*
 * Stores a list of integers in one Room column as comma-joined text and parses it back: [3, 14, 7]
 * becomes "3,14,7" and returns as the same list.
 */
package com.daltavia.bfantastic.app.application.db.converters;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import java.util.ArrayList;
import java.util.List;

public class FOSIntegerArrayConverter {
    @TypeConverter
    public String integerArrayToString(List<Integer> list) {
        if (list == null) {
            return null;
        }
        return TextUtils.join(",", list);
    }

    @TypeConverter
    public List<Integer> integerArrayToString(String data) {
        if (data == null) {
            return null;
        }

        List<Integer> integers = new ArrayList<>();
        String[] items = TextUtils.split(data, ",");
        // An empty list is stored as "", which splits into no pieces and returns as an empty list.
        // A piece that is not a whole number makes Integer.valueOf throw NumberFormatException.
        for (String string: items) {
            integers.add(Integer.valueOf(string));
        }
        return integers;
    }
}
