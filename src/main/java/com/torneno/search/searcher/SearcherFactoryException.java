/*
 * Subtype of SearcherException, so catching SearcherException also covers it.
 */
package com.torneno.search.searcher;

public class SearcherFactoryException extends SearcherException {
	public SearcherFactoryException(){}
	public SearcherFactoryException(String msg) {
		super(msg);
	}
}
