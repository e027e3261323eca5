/*
 * Turns objects into string ids. A FOSBaseActivity or subclass gives its own unique identifier,
 * and any other object gives its simple class name, so every instance of such a class shares one
 * id. The class also creates random UUID strings.
 */
package com.daltavia.bfantastic.app.application.utils;

import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;

import java.util.UUID;

public class FOSUIDUtils {

    public static <T> String getUID(T object) {
        return FOSBaseActivity.class.isAssignableFrom(object.getClass()) ?
               ((FOSBaseActivity) object).getUniqueIdentifier() :
               object.getClass().getSimpleName();
    }

    /**
     * Returns false when either id is null. object itself must not be null, because getUID calls
     * getClass on it.
     */
    public static <T> boolean isUIDEquals(String uid, T object) {
        String objectUid = getUID(object);
        return (uid != null && objectUid != null ? uid.equals(objectUid) : false);
    }

    public static String generateUID() {
        return UUID.randomUUID().toString();
    }
}
