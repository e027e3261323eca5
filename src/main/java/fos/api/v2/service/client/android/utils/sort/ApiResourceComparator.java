package fos.api.v2.service.client.android.utils.sort;

import fos.api.v2.service.client.android.models.ApiResource;

import java.util.Comparator;

public class ApiResourceComparator implements Comparator<ApiResource> {

    @Override
    public int compare(ApiResource o1, ApiResource o2) {
        // A null sort order sorts after every non-null one; two nulls count as a tie, so the
        // stable sort keeps that pair's input order.
        if(o1.getSortOrder() == null) {
            return o2.getSortOrder() == null ? 0 : 1;
        }
        if(o2.getSortOrder() == null) {
            return -1;
        }
        return o1.getSortOrder().compareTo(o2.getSortOrder());
    }
}
