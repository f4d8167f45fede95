/*
 * Represents an always-empty search result: the count is zero and any item lookup throws
 * IndexOutOfBoundsException, with both calls logged at debug level.
 */
package com.torneno.search.impl.dummy;

import com.torneno.search.item.SearchItem;
import com.torneno.search.searcher.IResult;

import org.apache.log4j.Logger;

public class DummyResult implements IResult {
  private static Logger log = Logger.getLogger(DummyResult.class);

  /*
   * (non-Javadoc)
   * 
   * @see com.torneno.search.searcher.IResult#getItem(int)
   */
  @Override
  public SearchItem getItem(int position) {
    log.debug("getItem: " + position);
    // No position is valid when the count is zero, negatives included.
    throw new IndexOutOfBoundsException();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.torneno.search.searcher.IResult#getCount()
   */
  @Override
  public int getCount() {
    log.debug("getCount: 0");
    return 0;
  }

}
