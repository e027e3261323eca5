/*
 * Emptiness checks for lists and arrays that treat null as empty, plus a test for the last element
 * of a list.
 */
package com.daltavia.bfantastic.app.application.utils;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    public static boolean isEmptyArray(Object[] arr) {
        return arr == null || arr.length <= 0;
    }

    public static boolean isObjectLastInList(Object object, List list) {
        // indexOf finds the first match, so an object that also appears earlier gives false; an
        // empty list gives -1 on both sides and returns true.
        int lastPosition = list.size() - 1;
        return list.indexOf(object) == lastPosition;
    }
}
