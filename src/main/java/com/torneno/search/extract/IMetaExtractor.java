/*
 * Declares the single operation that turns an object into a SearchItem, along with field names
 * that implementations share.
 */
package com.torneno.search.extract;

import com.torneno.search.item.SearchItem;

public interface IMetaExtractor {
  static final String GETURL_FIELD_NAME = "geturl";
  static final String TYPE_FIELD_NAME = "typee";
  static final String ID_FIELD_NAME = "id";

  SearchItem extract(Object o) throws MetaExtractorException;
}
