/*
 * Sorts lists of ApiResource subtypes in place, either by sort order with nulls last or by a
 * caller's comparator; both methods return the same list they were given, unchanged when it is
 * null or empty.
 */
package fos.api.v2.service.client.android.utils.sort;

import fos.api.v2.service.client.android.models.ApiResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortManager {

	public static class ResourceComparator implements Comparator<ApiResource> {

		@Override
		public int compare(ApiResource o1, ApiResource o2) {
			// Null sort orders tie with each other and sort after non-null ones.
			if(o1.getSortOrder() == null || o2.getSortOrder() == null) {
				// For example, o1 null and o2 with order 5 gives 1, placing o1 after o2.
				return o1.getSortOrder() == null ? (o2.getSortOrder() == null ? 0 : 1) : -1;
			}
			return o1.getSortOrder().compareTo(o2.getSortOrder());
		}
	}
	
	public static <T extends ApiResource> List<T> sort(List<T> resources) {			
		if (resources != null && !resources.isEmpty()) {
			// Collections.sort is stable, so resources with equal sort orders keep their input
			// order.
			Collections.sort(resources, new ResourceComparator());
		}
		
		return resources;
	}
	
	public static <T extends ApiResource> ArrayList<T> sort(ArrayList<T> resources, 
			Comparator<T> comparator) {			
		if (resources != null && !resources.isEmpty()) {
			Collections.sort(resources, comparator);
		}
		
		return resources;
	}
}
