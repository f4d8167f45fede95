/*
 * Checked exception for indexing failures, with an optional message.
 */
package com.torneno.search.indexer;

public class IndexerException extends Exception {
	public IndexerException() {}
	public IndexerException(String msg) {
		super(msg);
	}
}
