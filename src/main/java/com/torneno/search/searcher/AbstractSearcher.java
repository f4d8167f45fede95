/*
 * Provides the shared search flow: subclasses supply queryRaw, searchRaw wraps its result in a
 * SimpleResultReader, and searchRawFiltered layers a PermissionResultReader and then a
 * FilteredResultReader over that reader.
 */
package com.torneno.search.searcher;

import com.torneno.search.item.SearchItem;
import com.torneno.search.util.SearchConfiguration;
import com.torneno.suite.cfg.ConfigurationFactory;

public abstract class AbstractSearcher implements ISearcher {
	
	/**
	 Query the index, returning an IResult object.
	 At this point, no permission or other filtering is performed.
	 */
	protected abstract IResult queryRaw(String query) throws SearcherException;

	/**
	 * The username is not used here, so the items come back without any permission check.
	 */
	public IResultReader searchRaw(String query, String username) throws SearcherException{
		IResult result = queryRaw(query);
		IResultReader toReturn = new SimpleResultReader(result);

		return toReturn;
	}

	public IResultReader searchRawFiltered(String query, String username) throws SearcherException {
		final boolean ignoreSearch = ((SearchConfiguration)ConfigurationFactory.getConfiguration(SearchConfiguration.class)).isIgnoreSearch();

		IResultFilter defaultFilter = new IResultFilter() {
			public boolean accept(SearchItem item){
				// Items at or below CANTSEE (0) are rejected, which includes any negative level.
				if ( item.getPermission() <= PermissionResultReader.CANTSEE )
				return false;
				
				// Unless the configuration sets ignoreSearch, an item whose searchable or
				// isSearchable field equals false is dropped; a missing field defaults to true and
				// keeps the item.
				if ( ! ignoreSearch && (item.getField("searchable", "true").equals("false")||item.getField("isSearchable", "true").equals("false") ))
				return false;
				
				return true;
			}
		};
		IResultReader all = searchRaw(query, username);
		// The permission reader sits beneath the filter because the filter's first test reads the
		// permission level that PermissionResultReader sets.
		return new FilteredResultReader(new PermissionResultReader(all, username), defaultFilter);
	}

}
