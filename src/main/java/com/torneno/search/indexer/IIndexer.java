/*
 * Declares the indexing operations on SearchItem objects: add, update and remove, each with a
 * single-item and an array form, and each able to throw IndexerException.
 */
package com.torneno.search.indexer;

import com.torneno.search.item.SearchItem;

public interface IIndexer {
	public void add(SearchItem document) throws IndexerException;
	public void addItems(SearchItem[] documents) throws IndexerException;
	public void update(SearchItem document) throws IndexerException;
	public void updateItems(SearchItem[] documents) throws IndexerException;
	public void remove(SearchItem document) throws IndexerException;
	public void removeItems(SearchItem[] documents) throws IndexerException;
}
