package com.torneno.search.searcher;

import com.torneno.search.item.SearchItem;

/**
 IResultFilters conditionally remove SearchItems based on
 some test
 */
public interface IResultFilter {
	/**
	 returns true if this item passes the filter, and false if
	 the item does not.
	 */
	public boolean accept(SearchItem item);
}
