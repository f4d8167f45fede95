package com.torneno.search.indexer;

import com.torneno.search.util.SearchConfiguration;
import com.torneno.suite.cfg.ConfigurationFactory;

/**
 This class is responsible for instantiating a class that implements
 IIndexer, choosing the implementation based on the value in
 SearchConfiguration.
 */
public class IndexerFactory {

	/**
	 * Reads the configuration and builds a new instance on every call.
	 */
	public static IIndexer createIndexer()
			throws IndexerFactoryException
	{
		try
		{
			Class indexerClass = ((SearchConfiguration)ConfigurationFactory.getConfiguration(SearchConfiguration.class)).getIndexerClass();
			// Needs a public no-argument constructor; a class not implementing IIndexer throws an
			// unwrapped ClassCastException.
			IIndexer toReturn = (IIndexer)indexerClass.newInstance();

			return toReturn;
		}
		catch (InstantiationException e)
		{
			throw new IndexerFactoryException(e.getMessage());
		}
		catch (IllegalAccessException e)
		{
			throw new IndexerFactoryException(e.getMessage());
		}
		catch (ClassNotFoundException e)
		{
			throw new IndexerFactoryException(e.getMessage());
		}
	}


}
