package com.torneno.search.searcher;

import com.torneno.search.util.SearchConfiguration;
import com.torneno.suite.cfg.ConfigurationFactory;

/**
 This class is responsible for instantiating a class that implements
 ISearcher, choosing the implementation based on the value in
 SearchConfiguration.
 */
public class SearcherFactory {

	public static ISearcher createSearcher()
	throws SearcherFactoryException
	{
		try {
			Class searcherClass = ((SearchConfiguration)ConfigurationFactory.getConfiguration(SearchConfiguration.class)).getSearcherClass();
			ISearcher toReturn = (ISearcher)searcherClass.newInstance();
			return toReturn;
		} catch (InstantiationException e) {
			throw new SearcherFactoryException(e.getMessage());
		} catch (IllegalAccessException e) {
			throw new SearcherFactoryException(e.getMessage());
		} catch (ClassNotFoundException e) {
			throw new SearcherFactoryException(e.getMessage());
		}
	}


}
