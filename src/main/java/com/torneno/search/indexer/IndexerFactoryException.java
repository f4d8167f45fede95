/*
 * Subtype of IndexerException, so callers catching IndexerException also catch it.
 */
package com.torneno.search.indexer;

public class IndexerFactoryException extends IndexerException {
	public IndexerFactoryException() {}
	public IndexerFactoryException(String msg) {
		super(msg);
	}
}
