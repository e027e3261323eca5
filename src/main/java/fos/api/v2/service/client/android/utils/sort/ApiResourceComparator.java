package fos.api.v2.service.client.android.utils.sort;

import fos.api.v2.service.client.android.models.ApiResource;

import java.util.Comparator;

public class ApiResourceComparator implements Comparator<ApiResource> {

    @Override
    public int compare(ApiResource o1, ApiResource o2) {
        // A null sort order on either side counts as a tie, so the stable sort keeps that pair's
        // input order.
        if(o1.getSortOrder() == null || o2.getSortOrder() == null) {
            return 0;
        }
        return o1.getSortOrder().compareTo(o2.getSortOrder());
    }
}
