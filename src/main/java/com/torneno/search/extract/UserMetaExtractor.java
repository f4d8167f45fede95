/*
 * Returns null for any input object, producing no search item.
 */
package com.torneno.search.extract;

import com.torneno.search.item.SearchItem;

public class UserMetaExtractor implements IMetaExtractor {
  @Override
  public SearchItem extract(Object o) {
    return null;
  }
}
