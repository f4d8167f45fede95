package com.torneno.search.searcher;

import com.torneno.search.item.SearchItem;

/**
 Returned from searches, to allow paging and handling large
 result sets
 */
public interface IResult {

	public SearchItem getItem(int num);
	public int getCount();

}
