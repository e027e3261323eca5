package com.daltavia.bfantastic.app.application.models.types.convereters;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Gson type of a JSON array read as an ArrayList of the given element class.
 */
public class FOSJsonArrayList<T> implements ParameterizedType {

    private final Class<T> mElementClass;

    public FOSJsonArrayList(Class<T> elementClass) {
        mElementClass = elementClass;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{mElementClass};
    }

    @Override
    public Type getRawType() {
        return ArrayList.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
