package com.torneno.search.searcher;

import java.util.ArrayList;

public interface IResultReader {
	public ArrayList getItems(int start, int count);
	
	public int getCount();

	/**
	 returns true if count is certain. It takes additional calculations
	 to get a final count on a query with permissions, and so users of
	 this class will want to know whether they can call getCount()
	 before or after other methods.
	 */
	public boolean isCountFinal();
}
