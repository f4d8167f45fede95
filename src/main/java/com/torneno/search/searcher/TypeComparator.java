/*
 * Orders SearchItems by ascending integer type, so PermissionResultReader can process each type's
 * items together.
 */
package com.torneno.search.searcher;

import com.torneno.search.item.SearchItem;

import java.util.Comparator;

public class TypeComparator implements Comparator<SearchItem> {
	public int compare(SearchItem o1, SearchItem o2) {
		int a = o1.getType();
		int b = o2.getType();

		if (a < b)
			return -1;
		else if (a == b)
			return 0;
		else
			return 1;
	}
}
