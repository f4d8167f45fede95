/*
 * Declares an empty class with no state or behaviour.
 */
package com.torneno.search.searcher;

public class Query {
}
