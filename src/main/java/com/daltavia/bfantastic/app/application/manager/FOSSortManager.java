/*
 * Sorts server models in place by ascending sort value, placing items without a sort value last,
 * and returns the same list object.
 */
package com.daltavia.bfantastic.app.application.manager;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseServerModel;
import com.daltavia.bfantastic.app.application.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FOSSortManager {

    public static <T extends FOSBaseServerModel> ArrayList<T> sort(ArrayList<T> list) {
        // verify list state
        if (ListUtils.isEmpty(list)) {
            // An empty list is handed back without sorting.
            return list;
        }

        // Collections.sort is stable, so items with equal or null sort values keep their input
        // order; for example, sort values [3, null, 1, null] become [1, 3, null, null].
        Collections.sort(list, new Comparator<T>() {

            @Override
            public int compare(T object1, T object2) {
                // Orders items by ascending sort value. Items with a null sort come after all
                // others.
                if (object1.getSort() == null || object2.getSort() == null) {
                    // With exactly one null, the non-null item goes first; two nulls compare as
                    // equal.
                    return object1.getSort() != null ? -1 : (object2.getSort() != null ? 1 : 0);
                }
                if (object1.getSort() != null && object2.getSort() != null) {
                    if (object1.getSort() < object2.getSort()) {
                        return -1;
                    } else if (object1.getSort() > object2.getSort()){
                        return 1;
                    }
                }

                return 0;
            }
        });

        return list;
    }

}
