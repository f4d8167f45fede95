/*
 * Checked exception for search failures, with an optional message.
 */
package com.torneno.search.searcher;

public class SearcherException extends Exception {
	public SearcherException(){}
	public SearcherException(String msg) {
		super(msg);
	}
}
