package com.torneno.search.searcher;

public interface ISearcher {
	/**
	 perform a raw search, on the search engine, returning an IResultReader
	 This result reader will allow multi-step filtered of the data, and
	 reading in relative chunks.
	 */
	public IResultReader searchRaw(String query, String user)  throws SearcherException;
	
	/**
	 performs a raw search with post-queury filters to remove non-permitted
	 items, or non-searchable items, if the searchable flag is false.
	 */
	public IResultReader searchRawFiltered(String query, String user) throws SearcherException;
}
