/*
 * Returns null for every input, so no search item is produced.
 */
package com.torneno.search.extract;

import com.torneno.search.item.SearchItem;

public class GroupMetaExtractor implements IMetaExtractor {
  @Override
  public SearchItem extract(Object o) {
    return null;
  }
}
