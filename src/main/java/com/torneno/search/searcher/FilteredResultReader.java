/*
 * Pulls batches lazily from a wrapped IResultReader, keeps only the items the IResultFilter
 * accepts, and caches them so later pages are served from memory. getItems drives all fetching,
 * while getCount and isCountFinal only report on the cache. The count therefore grows as pages are
 * requested and becomes final only once the source is used up.
 */
package com.torneno.search.searcher;

import com.torneno.search.item.SearchItem;

import java.util.ArrayList;

/**
take results from an IResultReader and apply an IResultFilter.
 */
public class FilteredResultReader implements IResultReader {
	public static final int BATCH_SIZE_DEFAULT = 100;

	private IResultFilter filter;
	private int batchSize;

	private IResultReader results;
	private ArrayList cache = new ArrayList();
	private int checkNum = 0;
	private boolean checkedAll = false;

	/**
	 create FilteredResultReader that uses the default batch size (100)
	 */
	public FilteredResultReader(IResultReader results, IResultFilter filter) {
		this(results, filter, BATCH_SIZE_DEFAULT);
	}
	public FilteredResultReader(IResultReader results, IResultFilter filter, int batchSize) {
		this.filter = filter;
		this.results = results;
		this.batchSize = batchSize;
	}
	public ArrayList getItems(int index, int count) {
		while (! checkedAll && cache.size() < index + count) {
			//get one batch of search items
			ArrayList toCheck = results.getItems(checkNum, batchSize);
			checkNum += batchSize;

			// A short batch marks the source as used up; for example, with batchSize 100, a batch
			// of 40 stops further reads.
			if (toCheck.size() < batchSize)
				checkedAll = true;

			for (int i=0; i<toCheck.size(); ++i)
				if (filter.accept((SearchItem) toCheck.get(i)))
					cache.add(toCheck.get(i));
		}

		ArrayList toReturn = new ArrayList(count);
		for (int i=index; i<index+count && i<cache.size(); ++i)
			toReturn.add(cache.get(i));

		return toReturn;
	}

	public int getCount() {
		return cache.size();
	}

	public boolean isCountFinal() {
		return checkedAll;
	}

}
